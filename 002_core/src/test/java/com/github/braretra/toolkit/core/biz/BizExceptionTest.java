/*
 * Checks that the business exception subtypes are unchecked and keep the message and cause they
 * are given.
 */
package com.github.braretra.toolkit.core.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.github.braretra.toolkit.core.biz.exception.BizException;
import com.github.braretra.toolkit.core.biz.exception.BizIllegalStateException;
import com.github.braretra.toolkit.core.biz.exception.BizUnsupportedOperationException;

import org.junit.jupiter.api.Test;

class BizExceptionTest {

    @Test
    void businessExceptionsAreUncheckedWithMessageAndCause() {
        IllegalStateException cause = new IllegalStateException("state");
        // Catching the throw as BizException shows that BizIllegalStateException extends it. The
        // lambda needs no throws clause because the type is unchecked.
        BizException thrown = assertThrows(BizException.class, () -> {
            throw new BizIllegalStateException("订单状态错误", cause);
        });
        assertEquals("订单状态错误", thrown.getMessage());
        assertSame(cause, thrown.getCause());
        // The cause-only constructor keeps the same cause object, and the type is assignable to
        // RuntimeException.
        RuntimeException unsupported = new BizUnsupportedOperationException(cause);
        assertSame(cause, unsupported.getCause());
    }
}
