/*
 * Submits Thread::currentThread to each business pool, so each future yields the worker thread
 * itself. The worker's name prefix and daemon flag are then checked.
 */
package com.github.braretra.toolkit.core.biz;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.braretra.toolkit.core.thread.GlobalBizThreadPoolExecutor;

import org.junit.jupiter.api.Test;

class BizThreadPoolTest {

    @Test
    void tasksRunOnDaemonBusinessThreads() throws Exception {
        Thread biz = BizThreadPoolExecutor.submit(Thread::currentThread).get();
        assertTrue(biz.getName().startsWith("biz-thread-"));
        assertTrue(biz.isDaemon());

        Thread global = GlobalBizThreadPoolExecutor.submit(Thread::currentThread).get();
        // The two pools use different prefixes: "biz-thread-" for one and "thread-biz-" for the
        // other.
        assertTrue(global.getName().startsWith("thread-biz-"));
        assertTrue(global.isDaemon());
    }
}
