/*
 * Runs one thread in a group of its own and looks it up through both ThreadTools classes, the one
 * in this package and the one in core.thread. The lookups go by id, name, group name and
 * predicate.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

class ThreadToolsTest {

    @Test
    void findsThreadsByIdNameAndPredicate() throws Exception {
        // The latch keeps the thread alive for every lookup. Counting it down in finally lets the
        // thread end even when an assertion fails.
        CountDownLatch stop = new CountDownLatch(1);
        ThreadGroup group = new ThreadGroup("tools-group");
        Thread thread = new Thread(group, () -> {
            try {
                stop.await();
            } catch (InterruptedException ignored) {
            }
        }, "tools-thread");
        thread.start();
        try {
            assertSame(thread, ThreadTools.findThreadById(thread.getId()));
            // The core.thread variant takes the ThreadGroup object, whereas this package's variant
            // takes a group name.
            assertSame(thread, com.github.braretra.toolkit.core.thread.ThreadTools.findThreadById(thread.getId(), group));
            assertTrue(ThreadTools.findThreadsByName("tools-thread", "tools-group").contains(thread));
            assertTrue(com.github.braretra.toolkit.core.thread.ThreadTools.findThreadsByName("tools-thread").contains(thread));
            assertTrue(ThreadTools.findThreadGroupsByName("tools-group").contains(group));
            assertTrue(com.github.braretra.toolkit.core.thread.ThreadTools
                    .findThreads(t -> t.getName().startsWith("tools-")).contains(thread));
            assertTrue(ThreadTools.getAllThreads().contains(Thread.currentThread()));
            // The thread exists but not in a group of that name, so the lookup answers null.
            assertNull(ThreadTools.findThreadById(thread.getId(), "other-group"));
            // An id of 0 is rejected outright with IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> ThreadTools.findThreadById(0));
        } finally {
            stop.countDown();
            // Joining makes sure the worker has ended before the test returns.
            thread.join();
        }
    }
}
