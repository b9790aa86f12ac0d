/*
 * Static string helpers that delegate to Guava Strings and Commons Lang StringUtils for converting
 * between null and empty and for blank checks. The private constructor keeps the class from being
 * instantiated.
 */
package com.github.braretra.toolkit.common.base;

import com.google.common.base.Strings;

import org.apache.commons.lang3.StringUtils;

public final class StringTools {

    public static final String EMPTY_STRING = "";


    public static String null2Empty(String input) {
        return Strings.nullToEmpty(input);
    }

    public static String empty2Null(String input) {
        return Strings.emptyToNull(input);
    }

    public static boolean isNullOrBlank(String input) {
        // Null is mapped to "" first, so null, "" and "   " all return true.
        String tempInput = null2Empty(input);
        return StringUtils.isBlank(tempInput);
    }

    /**
     * Only reports the result and never throws: "a" gives true, while null or whitespace gives
     * false.
     */
    public static boolean ensureNotBlank(String input) {
        return StringUtils.isNotBlank(input);
    }

    public static boolean ensureNoAnyBlank(String... inputs) {
        return StringUtils.isNoneBlank(inputs);
    }

    private StringTools() {
    }
}
