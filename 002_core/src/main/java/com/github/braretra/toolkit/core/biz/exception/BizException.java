/*
 * Unchecked base type for business errors. Each constructor passes its arguments unchanged to
 * RuntimeException, so throwers need no throws clause.
 */
package com.github.braretra.toolkit.core.biz.exception;

/**
 * 业务异常基类
 */
public class BizException extends RuntimeException {

    public BizException() {
    }

    public BizException(String message) {
        super(message);
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizException(Throwable cause) {
        super(cause);
    }

    /**
     * With writableStackTrace false no stack trace is filled in.
     */
    public BizException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
