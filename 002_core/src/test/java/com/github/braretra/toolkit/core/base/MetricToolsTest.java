/*
 * Checks that the metric helpers register counters, meters, histograms, timers and gauges by name
 * in one registry. It also checks that the reporter started by init writes those metrics to the
 * "metrics" logger. Reports come from the reporter's own thread, so the test polls the captured
 * events instead of reading them once.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class MetricToolsTest {

    @Test
    void metricsByNameAreReportedToTheLog() throws Exception {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        ((Logger) LoggerFactory.getLogger("metrics")).addAppender(appender);

        // A repeated init without an argument is tolerated. Passing a different registry after
        // that is refused with IllegalArgumentException.
        MetricTools.init();
        MetricTools.init();
        assertThrows(IllegalArgumentException.class, () -> MetricTools.init(new MetricRegistry()));

        MetricTools.counter("jobs", "done").inc(3);
        // The name parts are joined with a dot, so "jobs", "done" and "jobs.done" return the same
        // counter.
        assertSame(MetricTools.counter("jobs.done"), MetricTools.counter("jobs", "done"));
        assertEquals(3, MetricTools.counter("jobs.done").getCount());
        MetricTools.meter(MetricToolsTest.class, "hits").mark();
        MetricTools.histogram("sizes").update(7);
        // Closing the timer context in try-with-resources records one timing, which the count of 1
        // then confirms.
        try (Timer.Context ignored = MetricTools.timer("calls").time()) {
            MetricTools.gauge("answer", () -> (Gauge<Integer>) () -> 42);
        }
        assertEquals(1, MetricTools.timer("calls").getCount());
        // "sizes" already names a histogram, and one name holds one metric, so asking for a meter
        // under it throws.
        assertThrows(IllegalArgumentException.class, () -> MetricTools.meter("sizes"));

        // Polls every 100 ms for up to 5 s until a gauge report appears. The counter line is then
        // looked for in the events captured so far.
        long deadline = System.currentTimeMillis() + 5000;
        while (logged(appender).stream().noneMatch(e -> e.getFormattedMessage().contains("name=answer, value=42"))) {
            assertTrue(System.currentTimeMillis() < deadline, "no gauge report in the log");
            Thread.sleep(100);
        }
        assertTrue(logged(appender).stream().anyMatch(e -> e.getFormattedMessage().contains("name=jobs.done, count=3")));
    }

    /** A copy of the appended events, taken under the lock that the reporter thread appends under. */
    private static List<ILoggingEvent> logged(ListAppender<ILoggingEvent> appender) {
        // Copying under the lock keeps the stream from iterating the live list while the reporter
        // appends to it.
        synchronized (appender) {
            return new ArrayList<>(appender.list);
        }
    }
}
