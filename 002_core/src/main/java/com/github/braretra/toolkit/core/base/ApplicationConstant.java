/*
 * Shared string constants: environment profile names, the default UTF-8 charset, the MDC trace-id
 * key and the default delimiter characters.
 */
package com.github.braretra.toolkit.core.base;

/**
 * 常量相关
 */
public interface ApplicationConstant {

    String PROFILE_DEV = "dev";
    String PROFILE_TEST = "test";
    String PROFILE_PRE = "pre";
    String PROFILE_PRD = "prd";
    String DEFAULT_CHARSET = "UTF-8";
    String TRACE_ID_KEY = "Trace-Id";
    String DEFAULT_DELIMITER = ",;\t";
}
