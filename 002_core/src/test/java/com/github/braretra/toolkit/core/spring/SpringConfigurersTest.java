/*
 * Starts small annotation-configured Spring contexts with the toolkit's configurers, then checks
 * from recorded thread names which executor runs async methods, scheduled methods and event
 * listeners. The first test also checks bean lookups and event publishing through
 * ApplicationContextTools. It hands the context over with initApplicationContext before any of
 * those static calls. Listener and Worker are registered as beans and record what they see into
 * lists and futures, which the tests wait on for up to five seconds.
 */
package com.github.braretra.toolkit.core.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.braretra.toolkit.core.spring.configurer.AsyncConfigurer;
import com.github.braretra.toolkit.core.spring.configurer.ScheduleConfigurer;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;

class SpringConfigurersTest {

    /**
     * Built on the spring-package BizEvent, which carries a data payload and a tag; the first and
     * third tests read both back.
     */
    public static class OrderEvent extends BizEvent<String> {
        public OrderEvent(Object source, String data, String tag) {
            super(source, data, tag);
        }
    }

    /**
     * Built on the base-package BizEvent, which takes no tag. Publishing it after OrderEvent
     * checks that both event bases reach listeners and that ids rise in creation order.
     */
    public static class LegacyEvent extends com.github.braretra.toolkit.core.base.BizEvent<Integer> {
        public LegacyEvent(Object source, Integer data) {
            super(source, data);
        }
    }

    public static class Listener {
        /**
         * A thread-safe list, because with the multicaster configurer a pool thread adds to it
         * while the test thread reads it.
         */
        final List<ApplicationEvent> events = new CopyOnWriteArrayList<>();
        /**
         * Holds the name of the thread that handled the first OrderEvent; later complete calls
         * leave it unchanged.
         */
        final CompletableFuture<String> thread = new CompletableFuture<>();

        @EventListener
        public void on(OrderEvent event) {
            events.add(event);
            thread.complete(Thread.currentThread().getName());
        }

        @EventListener
        public void on(LegacyEvent event) {
            events.add(event);
        }
    }

    /**
     * Each method reports the name of the thread it runs on, so the tests can tell which executor
     * the configurers installed.
     */
    public static class Worker {
        /**
         * Static because the scheduler calls tick on the Spring-created instance, where the test
         * cannot reach a field. Being static, it is shared by every test in this class and keeps
         * the first name it received.
         */
        static final CompletableFuture<String> SCHEDULED_THREAD = new CompletableFuture<>();

        @Async
        public CompletableFuture<String> threadName() {
            return CompletableFuture.completedFuture(Thread.currentThread().getName());
        }

        /**
         * Runs again 50 ms after each run ends; only the first call completes the future, and
         * later calls change nothing.
         */
        @Scheduled(fixedDelay = 50)
        public void tick() {
            SCHEDULED_THREAD.complete(Thread.currentThread().getName());
        }
    }

    @Test
    void contextLookupsEventsAsyncAndScheduling() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                AsyncConfigurer.class, ScheduleConfigurer.class, Listener.class, Worker.class)) {
            // Gives the static tool the context, so that beanOfType and publishSpringEvent below
            // can find beans.
            ApplicationContextTools.initApplicationContext(context);
            Listener listener = ApplicationContextTools.beanOfType(Listener.class);
            assertSame(context.getBean(Listener.class), listener);
            // One name is expected because Worker is registered once.
            assertEquals(1, ApplicationContextTools.beanNamesForTypeIncludingAncestors(Worker.class).length);

            OrderEvent order = new OrderEvent(this, "order-1", "created");
            ApplicationContextTools.publishSpringEvent(order);
            LegacyEvent legacy = new LegacyEvent(this, 7);
            ApplicationContextTools.publishSpringEvent(legacy);
            // Reading indexes 0 and 1 right after publishing relies on Spring's default
            // multicaster, which runs listeners on the publishing thread; no multicaster
            // configurer is registered here.
            assertSame(order, listener.events.get(0));
            assertEquals("order-1", ((OrderEvent) listener.events.get(0)).getData());
            assertEquals("created", ((OrderEvent) listener.events.get(0)).getTag());
            assertSame(legacy, listener.events.get(1));
            assertTrue(order.getId() < legacy.getId());

            Worker worker = context.getBean(Worker.class);
            // Expects the biz-thread- prefix from the core spring AsyncConfigurer, unlike the
            // thread-biz- prefix of the support variant in the next test.
            assertTrue(worker.threadName().get(5, TimeUnit.SECONDS).startsWith("biz-thread-"));
            assertTrue(Worker.SCHEDULED_THREAD.get(5, TimeUnit.SECONDS).startsWith("spring-schedule-"));
        }
    }

    @Test
    void supportAsyncConfigurerRunsOnTheGlobalPool() throws Exception {
        // Registers only the support-package AsyncConfigurer, without ScheduleConfigurer.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                com.github.braretra.toolkit.core.support.spring.configurer.AsyncConfigurer.class, Worker.class)) {
            String name = context.getBean(Worker.class).threadName().get(5, TimeUnit.SECONDS);
            // The name is passed as the failure message, so a mismatch shows the actual thread.
            assertTrue(name.startsWith("thread-biz-"), name);
        }
    }

    @Test
    void eventMulticasterConfigurerRunsListenersOnTheGlobalPool() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                com.github.braretra.toolkit.core.support.spring.configurer.EventMulticasterConfigurer.class, Listener.class)) {
            ApplicationContextTools.initApplicationContext(context);
            // The listener runs on a pool thread here, so the test first waits on the thread
            // future. That future is completed after events.add, so by then the list already holds
            // the event.
            ApplicationContextTools.publishSpringEvent(new OrderEvent(this, "order-2", "paid"));
            Listener listener = context.getBean(Listener.class);
            assertTrue(listener.thread.get(5, TimeUnit.SECONDS).startsWith("thread-biz-"));
            OrderEvent received = (OrderEvent) listener.events.get(0);
            assertEquals("order-2", received.getData());
            assertEquals("paid", received.getTag());
        }
    }
}
