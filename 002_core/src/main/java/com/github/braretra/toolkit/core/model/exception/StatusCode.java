/*
 * Pairs a numeric status code with its tip text.
 */
package com.github.braretra.toolkit.core.model.exception;

/**
 * 状态码
 */
public interface StatusCode {

    int getStatusCode();

    String getTip();
}
