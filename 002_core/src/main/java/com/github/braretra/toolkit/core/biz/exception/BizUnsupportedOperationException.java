/*
 * Business exception for an operation that is not supported in the current business context. Every
 * constructor forwards its arguments unchanged to the matching BizException constructor, so this
 * type only gives callers a distinct class to throw and catch.
 */
package com.github.braretra.toolkit.core.biz.exception;

/**
 * 业务异常
 */
public class BizUnsupportedOperationException  extends BizException {

    public BizUnsupportedOperationException() {
    }

    public BizUnsupportedOperationException(String message) {
        super(message);
    }

    public BizUnsupportedOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizUnsupportedOperationException(Throwable cause) {
        super(cause);
    }

    public BizUnsupportedOperationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
