/*
 * Captures the events of LoggingTools' logger in an in-memory appender to check the framed
 * multi-line dump of a map. Also checks that initTraceId places a fresh UUID in the MDC each time.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

class LoggingToolsTest {

    @Test
    void oneLineLogFramesOneLinePerEntry() {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        // A ListAppender drops events until it is started.
        appender.start();
        ((Logger) LoggerFactory.getLogger(LoggingTools.class)).addAppender(appender);

        Map<String, String> info = new LinkedHashMap<>();
        info.put("a", "1");
        info.put("b", "2");
        LoggingTools.oneLineLog(info);
        // A null map logs nothing, so exactly one event is captured.
        LoggingTools.oneLineLog(null);

        assertEquals(1, appender.list.size());
        // The message begins with a line separator, so the first split element is empty. Then come
        // a frame of '=' signs, one "key:\tvalue" line per entry in map order, and the same frame
        // again.
        String[] lines = appender.list.get(0).getFormattedMessage().split(System.lineSeparator());
        String frame = lines[1];
        assertArrayEquals(new String[] {"", frame, "a:\t1", "b:\t2", frame}, lines);
        assertTrue(frame.matches("=+"));
    }

    @Test
    void traceIdIsAFreshUuidInTheMdc() {
        LoggingTools.initTraceId();
        String first = LoggingTools.getTraceId();
        // assertSame shows that getTraceId returns the very String stored in the MDC under
        // TRACE_ID_KEY.
        assertSame(first, MDC.get(ApplicationConstant.TRACE_ID_KEY));
        // Parsing the id and printing it back unchanged shows it is a UUID in canonical form.
        assertEquals(first, UUID.fromString(first).toString());
        LoggingTools.initTraceId();
        assertNotEquals(first, LoggingTools.getTraceId());
    }
}
