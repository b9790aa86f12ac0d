/*
 * Lazily builds one process-wide ThreadPoolExecutor and exposes static methods that forward to it.
 * Every static method goes through getExecutorInstance first, so whichever is called first creates
 * the pool, and all callers then share that one pool. Its threads are daemon threads named from
 * "biz-thread-%s", and an exception that escapes a task run by execute is logged rather than lost.
 * Tasks wait in an unbounded queue, and CallerRunsPolicy is the rejection handler.
 */
package com.github.braretra.toolkit.core.biz;

import com.github.braretra.toolkit.core.base.ThreadTools;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BizThreadPoolExecutor {

    private static final Logger log = LoggerFactory.getLogger(BizThreadPoolExecutor.class);
    /**
     * 核心线程个数（最小保持的线程数）
     */
    private static final int CORE_POOL_SIZE = 20;
    /**
     * 最大线程数
     */
    private static final int MAXIMUM_POOL_SIZE = 30;

    /**
     * Must stay volatile for the double-checked locking below: without it, another thread could
     * see a non-null reference to a pool that is not yet fully constructed.
     */
    private static volatile ThreadPoolExecutor executor;

    private BizThreadPoolExecutor() {

    }

    public static ThreadPoolExecutor getExecutorInstance() {
        // The unlocked first check lets every call after initialization skip the lock.
        if (executor == null) {
            synchronized (BizThreadPoolExecutor.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating a pool.
                if (executor == null) {
                    // Daemon threads do not keep the JVM alive when only pool threads remain.
                    ThreadFactory threadFactory = ThreadTools.newThreadFactoryBuilder()
                            .setDaemon(true)
                            .setNameFormat("biz-thread-%s")
                            .setUncaughtExceptionHandler((t, e) -> {
                                // Only failures thrown by tasks passed to execute reach this
                                // handler; submit and invoke* wrap the task, so its exception is
                                // stored in the returned Future instead.
                                log.error("全局业务线程池异常", e);
                            })
                            .build();
                    // Threads above the core count of 20 end after 60 seconds idle;
                    // CallerRunsPolicy runs a rejected task on the thread that submitted it.
                    executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                            MAXIMUM_POOL_SIZE,
                            60,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            threadFactory,
                            // 拒绝策略由调用方处理
                            new ThreadPoolExecutor.CallerRunsPolicy()
                    );
                    log.info("全局业务共享线程池 初始化完成...");
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable command){
        getExecutorInstance().execute(command);
    }
    public static boolean isShutdown(){
        return getExecutorInstance().isShutdown();
    }
    public static boolean isTerminating(){
        return getExecutorInstance().isTerminating();
    }
    public static boolean isTerminated(){
        return getExecutorInstance().isTerminated();
    }
    public static boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException{
        return getExecutorInstance().awaitTermination(timeout, unit);
    }
    /**
     * An exception thrown by the task is not logged; it is reported only through Future.get as an
     * ExecutionException.
     */
    public static Future<?> submit(Runnable task) {
        return getExecutorInstance().submit(task);
    }
    public static <T> Future<T> submit(Runnable task, T result){
        return getExecutorInstance().submit(task, result);
    }
    public static <T> Future<T> submit(Callable<T> task){
        return getExecutorInstance().submit(task);
    }
    /**
     * Blocks until one task finishes without throwing and returns its result; if every task fails,
     * an ExecutionException is thrown.
     */
    public static <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException{
        return getExecutorInstance().invokeAny(tasks);
    }
    public static <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                           long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException{
        return getExecutorInstance().invokeAny(tasks, timeout, unit);
    }
    /**
     * Blocks until all tasks complete; each returned Future is done, in the same order as the
     * collection's iterator.
     */
    public static <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return getExecutorInstance().invokeAll(tasks);
    }
    public static <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return getExecutorInstance().invokeAll(tasks, timeout, unit);
    }
}
