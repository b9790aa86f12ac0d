package com.github.braretra.toolkit.core.system;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.JavaVersion;
import org.apache.commons.lang3.SystemUtils;

/**
 * Static wrappers over System, commons-lang SystemUtils and the JMX MXBeans.
 */
public final class SystemProperiesTools {

    private SystemProperiesTools() {
    }

    /**
     * True when the running Java is this version or newer.
     */
    public static boolean isJavaVersionAtLeast(JavaVersion requiredVersion) {
        return SystemUtils.isJavaVersionAtLeast(requiredVersion);
    }

    /**
     * <p> Indicates whether the Java version is an AWT headless version. <p>
     *
     * @return true if java.awt.headless is "true".
     */
    public static boolean isJavaAwtHeadless() {
        return SystemUtils.isJavaAwtHeadless();
    }

    /**
     * <p> Gets the user home directory. <p>
     *
     * @return the user home directory defined by the {@code user.home} system property.
     */
    public static File getUserHome() {
        return SystemUtils.getUserHome();
    }

    /**
     * <p> Gets the user working directory. <p>
     *
     * @return the user working directory defined by the {@code user.dir} system property.
     */
    public static File getUserDir() {
        return SystemUtils.getUserDir();
    }

    /**
     * <p> Gets the Java IO temporary directory. <p>
     *
     * @return the Java IO temporary directory defined by the {@code java.io.tmpdir} system property.
     */
    public static File getJavaIoTmpDir() {
        return SystemUtils.getJavaIoTmpDir();
    }

    /**
     * <p> Gets the host name of the local host. <p>
     *
     * @return the host name of the local host, may be null
     */
    public static String getHostName() {
        return SystemUtils.getHostName();
    }


    /**
     * <p> Gets the Java home directory as a {@code File}. <p>
     *
     * @return a directory
     */
    public static File getJavaHome() {
        return SystemUtils.getJavaHome();
    }

    /**
     * The system line separator string, as defined in {@link System#lineSeparator()}.
     */
    public static String getLineSeparator() {
        return System.lineSeparator();
    }

    /**
     * The system path separator string. Default value is provided by the system, as defined in {@link File#pathSeparator}.
     */
    public static String getPathSeparator() {
        return File.pathSeparator;
    }

    /**
     * The system line separator character: the last one of {@link System#lineSeparator()}, a line
     * feed on Unix and Windows alike.
     */
    public static char getLineSeparatorChar() {
        return System.lineSeparator().charAt(System.lineSeparator().length() - 1);
    }

    /**
     * The system path separator character.
     */
    public static char getPathSeparatorChar() {
        return File.pathSeparatorChar;
    }

    /**
     * Gets a System property, returning {@code def} if the property is not set.
     *
     * @param key the system property name
     * @param def the default value
     * @return the system property value or {@code def}
     */
    public static String getProperty(String key, String def) {
        // Returns def only when the key is unset; a property set to an empty string comes back as
        // an empty string.
        return System.getProperty(key, def);
    }

    public static String getProperty(String key) {
        // Null when the property is not set.
        return System.getProperty(key);
    }

    public static Properties getProperties() {
        // This is the JVM-wide Properties object, so changes to it affect every caller.
        return System.getProperties();
    }

    /**
     * Gets an environment variable, returning {@code defaultValue} if the variable cannot be read.
     *
     * @param key          The environment variable name.
     * @param defaultValue If the environment variable cannot be read.
     * @return the environment variable value or {@code defaultValue}
     */
    public static String getEnvironmentVariable(String key, String defaultValue) {
        // Falls back to defaultValue both when the variable is unset and when reading it throws a
        // SecurityException.
        return SystemUtils.getEnvironmentVariable(key, defaultValue);
    }

    public static String getEnvironmentVariable(String key) {
        // Null when unset; no SecurityException handling, unlike the two-argument overload.
        return System.getenv(key);
    }

    /**
     * 环境变量
     */
    public static Map<String, String> getEnv() {
        // The map is unmodifiable; writes throw UnsupportedOperationException.
        return System.getenv();
    }

    /**
     * 登录用户名
     */
    public static String getCurrentSystemUserName() {
        // Null if user.name is not set.
        return getProperty("user.name");
    }

    /**
     * 当前进程ID
     */
    public static Long getCurrendPid() {
        // Takes the text before the first "@", e.g. "12345@host" gives 12345. A name without "@"
        // is parsed whole, and non-numeric text throws NumberFormatException.
        String pidStr = SystemMXBeanTools.getRuntimeMXBean().getName().split("@")[0];
        return Long.valueOf(pidStr);
    }

    public static String getVmName() {
        // The full name whose prefix getCurrendPid parses.
        return SystemMXBeanTools.getRuntimeMXBean().getName();
    }

    public static String getVmImplementationName() {
        return SystemMXBeanTools.getRuntimeMXBean().getVmName();
    }

    public static String getVmVendor() {
        return SystemMXBeanTools.getRuntimeMXBean().getVmVendor();
    }

    public static String getVmVersion() {
        return SystemMXBeanTools.getRuntimeMXBean().getVmVersion();
    }

    public static String getVmSpecName() {
        return SystemMXBeanTools.getRuntimeMXBean().getSpecName();
    }

    public static String getVmSpecVendor() {
        return SystemMXBeanTools.getRuntimeMXBean().getSpecVendor();
    }

    public static String getVmSpecVersion() {
        return SystemMXBeanTools.getRuntimeMXBean().getSpecVersion();
    }

    public static String getVmManagementSpecVersion() {
        return SystemMXBeanTools.getRuntimeMXBean().getManagementSpecVersion();
    }

    public static String getVmClassPath() {
        return SystemMXBeanTools.getRuntimeMXBean().getClassPath();
    }

    public static String getVmLibraryPath() {
        return SystemMXBeanTools.getRuntimeMXBean().getLibraryPath();
    }

    public static boolean isBootClassPathSupported() {
        return SystemMXBeanTools.getRuntimeMXBean().isBootClassPathSupported();
    }

    /**
     * 如果启用了引导类加载，则只返回Java虚拟机用于搜索类文件和资源的引导类路径。
     */
    public static String getVmBootClassPath() {
        // Throws UnsupportedOperationException when isBootClassPathSupported is false.
        return SystemMXBeanTools.getRuntimeMXBean().getBootClassPath();
    }

    public static List<String> getVmInputArguments() {
        // Arguments given to the JVM itself, not those passed to main.
        return SystemMXBeanTools.getRuntimeMXBean().getInputArguments();
    }

    /**
     * Java 虚拟机的正常运行时间（以毫秒为单位）。
     */
    public static long getVmUptime() {
        return SystemMXBeanTools.getRuntimeMXBean().getUptime();
    }

    /**
     * 返回 Java 虚拟机的开始时间（以毫秒为单位）（从 UTC 1970 年 1 月 1 日午夜开始） 。
     */
    public static long getVmStartTime() {
        return SystemMXBeanTools.getRuntimeMXBean().getStartTime();
    }

    /**
     * 操作系统名称。
     */
    public static String getOperateSystemName() {
        return SystemMXBeanTools.getOperatingSystemMXBean().getName();
    }

    /**
     * 操作系统的架构。
     */
    public static String getOperateSystemArch() {
        return SystemMXBeanTools.getOperatingSystemMXBean().getArch();
    }

    /**
     * 操作系统的版本。
     */
    public static String getOperateSystemVersion() {
        return SystemMXBeanTools.getOperatingSystemMXBean().getVersion();
    }

    /**
     * 虚拟机可用的处理器数量。
     */
    public static int getAvailableProcessors() {
        return SystemMXBeanTools.getOperatingSystemMXBean().getAvailableProcessors();
    }

    /**
     * 最近一分钟内的系统平均负载。
     */
    public static double getOperateSystemLoadAverage() {
        // Negative when the platform cannot provide a load average.
        return SystemMXBeanTools.getOperatingSystemMXBean().getSystemLoadAverage();
    }
}
