/*
 * Holds one process-wide Dropwizard MetricRegistry and hands out counters, histograms, meters,
 * timers and gauges by name. init() or init(MetricRegistry) must run first: until then registry is
 * null and each accessor throws NullPointerException. Either init also starts an Slf4jReporter
 * that logs every registered metric once a second. Accessors get or create by name, so repeated
 * calls with one name share one metric.
 */
package com.github.braretra.toolkit.core.base;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Slf4jReporter;
import com.codahale.metrics.Timer;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MetricTools {

    private static final Logger log = LoggerFactory.getLogger(MetricTools.class);

    /**
     * Read and written only inside the two synchronized init methods, and set only after a
     * registry and its reporter are in place.
     */
    private static boolean initState = false;

    private static MetricRegistry registry;

    private MetricTools() {
    }

    /**
     * A repeated call only logs a warning and keeps the existing registry and reporter.
     */
    public static synchronized void init() {
        if (initState) {
            log.warn("only once init MetricTools");
            return;
        }
        registry = new MetricRegistry();
        Slf4jReporter.forRegistry(registry).build().start(1, TimeUnit.SECONDS);
        initState = true;
    }

    /**
     * Unlike init(), a repeated call throws IllegalArgumentException. The supplied registry may
     * already hold metrics, and the reporter includes them too.
     */
    public static synchronized void init(MetricRegistry registry) {
        ConditionTools.checkArgument(!initState, "only once init");
        MetricTools.registry = registry;
        Slf4jReporter.forRegistry(registry).build().start(1, TimeUnit.SECONDS);
        initState = true;
    }

    /**
     * Requesting a name already registered as a different metric type throws
     * IllegalArgumentException.
     */
    public static Counter counter(String name) {
        return registry.counter(name);
    }

    /**
     * The supplier runs only when no metric exists under the name yet. Otherwise the existing
     * metric is returned and the supplier is ignored.
     */
    public static Counter counter(String name, MetricRegistry.MetricSupplier<Counter> counter) {
        return registry.counter(name, counter);
    }

    public static Histogram histogram(String name) {
        return registry.histogram(name);
    }

    public static Histogram histogram(String name, MetricRegistry.MetricSupplier<Histogram> supplier) {
        return registry.histogram(name, supplier);
    }

    public static Meter meter(String name) {
        return registry.meter(name);
    }

    public static Meter meter(String name, MetricRegistry.MetricSupplier<Meter> supplier) {
        return registry.meter(name, supplier);
    }

    public static Timer timer(String name) {
        return registry.timer(name);
    }

    public static Timer timer(String name, MetricRegistry.MetricSupplier<Timer> supplier) {
        return registry.timer(name, supplier);
    }

    public static Gauge gauge(String name, MetricRegistry.MetricSupplier<Gauge> supplier) {
        return registry.gauge(name, supplier);
    }

    public static Counter counter(String name, String... names) {
        // MetricRegistry.name joins the parts with dots and skips null or empty ones, so ("db",
        // "query", "time") becomes "db.query.time".
        name = MetricRegistry.name(name, names);
        return registry.counter(name);
    }

    public static Histogram histogram(String name, String... names) {
        name = MetricRegistry.name(name, names);
        return registry.histogram(name);
    }

    public static Meter meter(String name, String... names) {
        name = MetricRegistry.name(name, names);
        return registry.meter(name);
    }

    public static Timer timer(String name, String... names) {
        name = MetricRegistry.name(name, names);
        return registry.timer(name);
    }

    public static Counter counter(Class<?> klass, String... names) {
        // The class's fully qualified name leads the dotted name, so class com.x.Dao with "save"
        // gives "com.x.Dao.save".
        String name = MetricRegistry.name(klass, names);
        return registry.counter(name);
    }

    public static Histogram histogram(Class<?> klass, String... names) {
        String name = MetricRegistry.name(klass, names);
        return registry.histogram(name);
    }

    public static Meter meter(Class<?> klass, String... names) {
        String name = MetricRegistry.name(klass, names);
        return registry.meter(name);
    }

    public static Timer timer(Class<?> klass, String... names) {
        String name = MetricRegistry.name(klass, names);
        return registry.timer(name);
    }
}
