/*
 * Business exception for an object in a state that forbids the requested action. Every constructor
 * forwards its arguments unchanged to the matching BizException constructor, so behaviour comes
 * entirely from the parent class.
 */
package com.github.braretra.toolkit.core.biz.exception;

/**
 * 业务异常
 */
public class BizIllegalStateException extends BizException {

    public BizIllegalStateException() {
    }

    public BizIllegalStateException(String message) {
        super(message);
    }

    public BizIllegalStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizIllegalStateException(Throwable cause) {
        super(cause);
    }

    public BizIllegalStateException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
