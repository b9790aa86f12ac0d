/*
 * Static shortcuts to the runtime and operating-system MXBeans supplied by ManagementFactory.
 */
package com.github.braretra.toolkit.core.system;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;

/**
 * JVM的MXBean
 */
public final class SystemMXBeanTools {

    /**
     * Private, so this holder of static methods is never instantiated.
     */
    private SystemMXBeanTools() {
    }

    public static RuntimeMXBean getRuntimeMXBean() {
        return ManagementFactory.getRuntimeMXBean();
    }

    public static OperatingSystemMXBean getOperatingSystemMXBean() {
        return ManagementFactory.getOperatingSystemMXBean();
    }
}
