/*
 * Exposes a numeric status code and its message, through getCode and getMsg.
 */
package com.github.braretra.toolkit.core.model.web;

public interface ResponseStatus {

    int getCode();

    String getMsg();
}
