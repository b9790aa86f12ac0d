/*
 * Checks how exceptions are made unchecked, and how a cause chain is walked, printed and reduced
 * to its root.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ExceptionToolsTest {

    @Test
    void wrapsCheckedAndErrorsButKeepsUnchecked() {
        IOException checked = new IOException("io");
        // The method returns the exception instead of throwing it. A checked exception comes back
        // wrapped and keeps its own message "io", not the cause's toString.
        RuntimeException wrapped = ExceptionTools.throwExceptionWithUnchecked(checked);
        assertSame(checked, wrapped.getCause());
        assertEquals("io", wrapped.getMessage());

        IllegalStateException unchecked = new IllegalStateException("state");
        // An unchecked exception is returned as the same object, with no wrapper.
        assertSame(unchecked, ExceptionTools.throwExceptionWithUnchecked(unchecked));

        AssertionError error = new AssertionError("err");
        // An Error is not a RuntimeException, so it is wrapped the same way a checked exception
        // is.
        assertSame(error, ExceptionTools.throwExceptionWithUnchecked(error).getCause());
    }

    @Test
    void walksTheCausalChain() {
        IOException root = new IOException("root");
        RuntimeException middle = new RuntimeException("middle", root);
        IllegalStateException top = new IllegalStateException("top", middle);
        assertSame(root, ExceptionTools.getRootCause(top));
        // The chain runs from the outermost exception down to the root, both ends included.
        assertEquals(Arrays.asList(top, middle, root), ExceptionTools.getCausalChain(top));
        String trace = ExceptionTools.getStackTraceAsString(top);
        // The printed trace has a "Caused by" line for the nested cause.
        assertTrue(trace.contains("Caused by: java.io.IOException: root"));
    }
}
