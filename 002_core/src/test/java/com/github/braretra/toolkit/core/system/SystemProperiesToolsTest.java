/*
 * Compares what SystemProperiesTools and SystemClockTools return with what the JVM reports
 * directly through Runtime, system properties and the system clock.
 */
package com.github.braretra.toolkit.core.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SystemProperiesToolsTest {

    @Test
    void vmAndOsFactsAsACallerReadsThem() {
        // Assumes the VM name starts with the process id followed by '@', so the part before the
        // first '@' must equal the pid.
        assertEquals(SystemProperiesTools.getVmName().split("@")[0], SystemProperiesTools.getCurrendPid().toString());
        assertEquals(Runtime.getRuntime().availableProcessors(), SystemProperiesTools.getAvailableProcessors());
        assertTrue(SystemProperiesTools.getVmStartTime() < System.currentTimeMillis());
        assertTrue(SystemProperiesTools.getVmUptime() > 0);
        assertEquals(System.getProperty("os.name"), SystemProperiesTools.getOperateSystemName());
        assertEquals("def", SystemProperiesTools.getProperty("toolkit.unset.key", "def"));
        // Expects a newline, which is the line separator on Unix-like systems.
        assertEquals('\n', SystemProperiesTools.getLineSeparatorChar());
    }

    @Test
    void clockIsTheSystemTime() {
        // Allows up to one second between the two clock readings.
        assertTrue(Math.abs(SystemClockTools.now().getTime() - System.currentTimeMillis()) < 1000);
    }
}
