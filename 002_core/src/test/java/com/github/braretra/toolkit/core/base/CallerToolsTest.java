/*
 * Checks that two caller-lookup helpers behave alike when called straight from a test method. Each
 * names this class and method, returns null for a frame past the stack, and throws for a class
 * lookup that deep.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CallerToolsTest {

    @Test
    void threadStackToolsNamesTheCaller() {
        assertEquals(CallerToolsTest.class, ThreadStackTools.getCallerClass());
        assertEquals(CallerToolsTest.class, ThreadStackTools.getCallerClass(1));
        // An empty parameter-type array selects the no-argument method, which here is the test
        // method itself.
        assertEquals("threadStackToolsNamesTheCaller", ThreadStackTools.getCallerMethod(new Class<?>[0]).getName());
        // Depth 10000 lies past the stack. The frame lookup answers null there, while
        // getCallerClass rejects the same depth with IllegalArgumentException.
        assertNull(ThreadStackTools.getCallerStackFrame(10_000));
        assertThrows(IllegalArgumentException.class, () -> ThreadStackTools.getCallerClass(10_000));
    }

    @Test
    void methodCallerToolsNamesTheCaller() {
        assertEquals(CallerToolsTest.class, MethodCallerTools.getCallerClass());
        assertEquals(CallerToolsTest.class, MethodCallerTools.getCallerClass(1));
        assertEquals("methodCallerToolsNamesTheCaller", MethodCallerTools.getCallerMethod(new Class<?>[0]).getName());
        assertNull(MethodCallerTools.getCallerStackFrame(10_000));
        assertThrows(IllegalArgumentException.class, () -> MethodCallerTools.getCallerClass(10_000));
    }
}
