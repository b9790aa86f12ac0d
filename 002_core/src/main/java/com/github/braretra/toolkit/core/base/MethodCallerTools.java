/*
 * Finds the class or the Method of a calling frame. It reads the current thread's stack trace and
 * loads the frame's class by name. For a Method, it then looks up the frame's method name with
 * caller-supplied parameter types through hutool ReflectUtil.
 */
package com.github.braretra.toolkit.core.base;

import cn.hutool.core.util.ReflectUtil;

import com.google.common.base.Preconditions;

import java.lang.reflect.Method;

import org.apache.commons.lang3.ClassUtils;

/**
 * 提供堆栈获取相关的工具。
 * <p>
 * 主要是获取方法当前调用者的类和方法。
 *
 */
public final class MethodCallerTools {

    private MethodCallerTools() {
    }

    public static Class getCallerClass() {
        // Index 2: this method is one frame more between the caller and getCallerClass(int).
        return getCallerClass(2);
    }

    public static Method getCallerMethod(Class<?>[] parameterTypes) {
        return getCallerMethod(2,parameterTypes);
    }

    /**
     * On the usual JVM layout, the +2 skips the Thread.getStackTrace and getCallerStackFrame
     * frames at the top of the array. Index 0 is then this method's own frame and 1 is its direct
     * caller; getCallerClass() passes 2 to reach the frame that called it.
     */
    public static Class getCallerClass(int index) {
        StackTraceElement callerStackFrame = getCallerStackFrame(index + 2);
        return getClassFromStackTraceElement(callerStackFrame);
    }

    public static Method getCallerMethod(int index,Class<?>[] parameterTypes) {
        StackTraceElement callerStackFrame = getCallerStackFrame(index + 2);
        return getMethodFromStackTraceElement(callerStackFrame,parameterTypes);
    }

    /**
     * A negative or out-of-range index yields null instead of throwing. The lookups below turn a
     * null frame into IllegalArgumentException.
     */
    public static StackTraceElement getCallerStackFrame(final int index) {
        StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
        if (stackTraceArray != null && index >= 0 && stackTraceArray.length > index) {
            return stackTraceArray[index];
        } else {
            return null;
        }
    }

    public static Class getClassFromStackTraceElement(StackTraceElement stackTraceElement) {
        Preconditions.checkArgument(stackTraceElement != null);
        String className = stackTraceElement.getClassName();
        try {
            // A class name that cannot be loaded surfaces as a RuntimeException wrapping the
            // ClassNotFoundException.
            return ClassUtils.getClass(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Stack frames carry no parameter types, so the caller must supply them to pick among
     * overloads of the same name.
     */
    public static Method getMethodFromStackTraceElement(StackTraceElement stackTraceElement,Class<?>[] parameterTypes) {
        Preconditions.checkArgument(stackTraceElement != null);
        Class clazz = getClassFromStackTraceElement(stackTraceElement);
        String methodName = stackTraceElement.getMethodName();
        return ReflectUtil.getMethod(clazz,methodName,parameterTypes);
    }
}
