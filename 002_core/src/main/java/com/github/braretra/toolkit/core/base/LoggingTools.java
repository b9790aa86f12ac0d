/*
 * Keeps a per-thread trace id in the SLF4J MDC under ApplicationConstant.TRACE_ID_KEY, and writes
 * a key-value map as one framed info-level log entry.
 */
package com.github.braretra.toolkit.core.base;

import com.github.braretra.toolkit.core.system.SystemProperiesTools;

import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public final class LoggingTools {

    private static final Logger log = LoggerFactory.getLogger(LoggingTools.class);
    private static final String SP_LINE =
            "============================================================================================================================================";

    private LoggingTools() {
    }

    /**
     * Returns null on a thread where no trace id has been put.
     */
    public static String getTraceId() {
        return MDC.get(ApplicationConstant.TRACE_ID_KEY);
    }

    /**
     * Each call replaces any existing id with a fresh random UUID, for the current thread only.
     */
    public static void initTraceId() {
        MDC.put(ApplicationConstant.TRACE_ID_KEY, UUID.randomUUID().toString());
    }

    /**
     * Entries follow the map's iteration order, one "key:<tab>value" line each, between two
     * separator lines. An empty map logs just the two separators, and null logs nothing.
     */
    public static void oneLineLog(Map<String, String> logInfo) {
        if (logInfo == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(SP_LINE).append(
                SystemProperiesTools.getLineSeparator());
        logInfo.forEach((key, val) -> stringBuilder.append(key).append(":").append("\t").append(val)
                .append(SystemProperiesTools.getLineSeparator()));
        stringBuilder.append(SP_LINE);
        // The leading line separator starts the framed block on its own line, after the logger's
        // prefix.
        log.info(SystemProperiesTools.getLineSeparator() + stringBuilder.toString());
    }
}
