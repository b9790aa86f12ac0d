/*
 * Fixed set of three status codes, each pairing a number (200, 400 or 500) with a short display
 * tip and exposing both through the StatusCode getters; SERVER_ERROR, for example, reports 500.
 */
package com.github.braretra.toolkit.core.model.web;

import com.github.braretra.toolkit.core.model.exception.StatusCode;

/**
 * 默认状态码(根据场景业务自定义)
 */
public enum DefaultStatusCodeEnum implements StatusCode {
    /**
     * 状态码 200
     */
    SUCCESS(200, "OK"),
    /**
     * 请求错误
     */
    REQUEST_ERROR(400, "错误的请求"),
    /**
     * 服务内部错误 500
     */
    SERVER_ERROR(500, "服务端异常");

    /**
     * 状态码
     */
    private int statusCode;

    /**
     * 提示
     */
    private String tip;

    DefaultStatusCodeEnum(int statusCode, String tip) {
        this.statusCode = statusCode;
        this.tip = tip;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getTip() {
        return tip;
    }
}
