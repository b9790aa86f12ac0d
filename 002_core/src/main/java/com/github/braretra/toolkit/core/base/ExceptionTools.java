/*
 * Turns any Throwable into something that can be thrown without a throws clause, and forwards
 * cause-chain and stack-trace queries to Guava Throwables.
 */
package com.github.braretra.toolkit.core.base;

import com.google.common.base.Throwables;

import java.util.List;

/**
 *
 * 异常相关
 *
 */
public final class ExceptionTools {

    private ExceptionTools() {
    }

    /**
     * 将传入的 Throwable参数进行保证unchecked操作。且返回需要的实现了unchecked标准的RuntimeException
     */
    public static RuntimeException throwExceptionWithUnchecked(Throwable t) {
        // Null input throws NullPointerException. The result is returned rather than thrown, so a
        // caller writes throw ExceptionTools.throwExceptionWithUnchecked(e).
        ConditionTools.checkNotNull(t);
        if (t instanceof Error) {
            //保留错误信息
            return new RuntimeException(t.getMessage(), t);
        }
        // Runtime exceptions come back as the same object, so their type and stack stay as they
        // were.
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        // Checked exceptions are wrapped, keeping their message and the original as cause.
        return new RuntimeException(t.getMessage(), t);
    }

    /**
     * Follows getCause until the last link; a throwable with no cause is its own root.
     */
    public static Throwable getRootCause(Throwable throwable) {
        return Throwables.getRootCause(throwable);
    }

    /**
     * The list starts with the throwable itself, followed by each cause in order.
     */
    public static List<Throwable> getCausalChain(Throwable throwable) {
        return Throwables.getCausalChain(throwable);
    }

    public static String getStackTraceAsString(Throwable throwable) {
        return Throwables.getStackTraceAsString(throwable);
    }

    public static List<StackTraceElement> lazyStackTrace(Throwable throwable) {
        return Throwables.lazyStackTrace(throwable);
    }

    private static boolean isUnchecked(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        return false;
    }
}
