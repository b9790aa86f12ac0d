/*
 * Checks that three DefaultStatusCodeEnum constants report the expected numeric code and tip text.
 * SUCCESS is read through the StatusCode interface, so the enum is also checked as an
 * implementation of that interface.
 */
package com.github.braretra.toolkit.core.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.braretra.toolkit.core.model.exception.StatusCode;
import com.github.braretra.toolkit.core.model.web.DefaultStatusCodeEnum;

import org.junit.jupiter.api.Test;

class DefaultStatusCodeEnumTest {

    @Test
    void codesAndTips() {
        StatusCode ok = DefaultStatusCodeEnum.SUCCESS;
        assertEquals(200, ok.getStatusCode());
        assertEquals("OK", ok.getTip());
        assertEquals(400, DefaultStatusCodeEnum.REQUEST_ERROR.getStatusCode());
        assertEquals("错误的请求", DefaultStatusCodeEnum.REQUEST_ERROR.getTip());
        assertEquals(500, DefaultStatusCodeEnum.SERVER_ERROR.getStatusCode());
        assertEquals("服务端异常", DefaultStatusCodeEnum.SERVER_ERROR.getTip());
    }
}
