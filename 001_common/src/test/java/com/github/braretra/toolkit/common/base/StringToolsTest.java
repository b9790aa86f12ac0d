/*
 * Pins the null, empty and blank rules of the string helpers: which inputs count as blank, and
 * which conversions leave a value as it is.
 */
package com.github.braretra.toolkit.common.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringToolsTest {

    @Test
    void convertsNullAndEmpty() {
        assertEquals("", StringTools.null2Empty(null));
        assertEquals("a", StringTools.null2Empty("a"));
        assertNull(StringTools.empty2Null(""));
        // Only the empty string maps to null. A single space is returned unchanged, so empty2Null
        // does not trim.
        assertEquals(" ", StringTools.empty2Null(" "));
    }

    @Test
    void blankChecks() {
        assertTrue(StringTools.isNullOrBlank(null));
        assertTrue(StringTools.isNullOrBlank(""));
        // A whitespace-only string counts as blank, the same as null and empty.
        assertTrue(StringTools.isNullOrBlank("  "));
        assertFalse(StringTools.isNullOrBlank("a"));

        // ensureNotBlank is the negation of isNullOrBlank. A space mixed with a tab is still
        // blank.
        assertTrue(StringTools.ensureNotBlank("a"));
        assertFalse(StringTools.ensureNotBlank(null));
        assertFalse(StringTools.ensureNotBlank(""));
        assertFalse(StringTools.ensureNotBlank(" \t"));

        // The result is true only when every argument is non-blank, so one blank or null argument
        // makes the whole call false.
        assertTrue(StringTools.ensureNoAnyBlank("a", "b"));
        assertFalse(StringTools.ensureNoAnyBlank("a", " "));
        assertFalse(StringTools.ensureNoAnyBlank("a", null));
    }
}
