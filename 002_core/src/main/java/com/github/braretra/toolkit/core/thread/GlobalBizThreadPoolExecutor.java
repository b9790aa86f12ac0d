/*
 * Process-wide shared thread pool, exposed through static methods that forward to a single
 * ThreadPoolExecutor. The executor is built lazily with double-checked locking on the first call
 * to any method, including queries such as isShutdown, and is never replaced afterwards. Its
 * threads are daemons named thread-biz-N, and their uncaught exceptions are logged. The size and
 * keep-alive setters change the one pool every caller shares.
 */
package com.github.braretra.toolkit.core.thread;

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

/**
 * 统一的业务线程池
 *
 */
public final class GlobalBizThreadPoolExecutor {

    private final static Logger log = LoggerFactory.getLogger(GlobalBizThreadPoolExecutor.class);


    /**
     * 默认核心线程数量,即使闲置也不会销毁
     */
    private static final int CORE_POOL_SIZE = 20;
    /**
     * 最大线程数
     */
    private static final int MAXIMUM_POOL_SIZE = 30;

    /**
     * 业务线程池
     */
    private static volatile ThreadPoolExecutor executor;


    private GlobalBizThreadPoolExecutor() {
    }

    private static ThreadPoolExecutor getExecutorInstance() {
        // This first check skips the lock once the executor exists. Because the field is volatile,
        // a thread that reads it as non-null also sees the fully built executor.
        if (executor == null) {
            synchronized (GlobalBizThreadPoolExecutor.class) {
                // The check is repeated under the lock so that two threads racing past the first
                // check build only one pool.
                if (executor == null) {
                    // Daemon threads don't keep the JVM running at exit. Guava numbers the threads
                    // from 0, giving thread-biz-0, thread-biz-1 and so on.
                    ThreadFactory threadFactory = ThreadTools.newThreadFactoryBuilder()
                            .setDaemon(true)
                            .setNameFormat("thread-biz-%s")
                            .setUncaughtExceptionHandler((t, e) -> log.error("全局业务线程池异常", e))
                            .build();
                    // The LinkedBlockingQueue has no capacity bound, so offers never fail and
                    // ThreadPoolExecutor adds no threads past the 20 core ones; a 21st concurrent
                    // task waits in the queue. The 60-second keep-alive applies only to threads
                    // above core size. CallerRunsPolicy is reached only after shutdown, when it
                    // drops the task.
                    executor = new ThreadPoolExecutor(
                            CORE_POOL_SIZE,
                            MAXIMUM_POOL_SIZE,
                            60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            threadFactory,
                            new ThreadPoolExecutor.CallerRunsPolicy());
                    log.info("全局业务共享线程池 初始化完成...");
                }
            }
        }

        return executor;
    }


    /**
     * An exception thrown by a task given to execute reaches the uncaught-exception handler and is
     * logged.
     */
    public static void execute(Runnable command) {
        getExecutorInstance().execute(command);
    }

    public static boolean isShutdown() {
        return getExecutorInstance().isShutdown();
    }

    public static boolean isTerminating() {
        return getExecutorInstance().isTerminating();
    }

    public static boolean isTerminated() {
        return getExecutorInstance().isTerminated();
    }

    public static boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return getExecutorInstance().awaitTermination(timeout, unit);
    }

    /**
     * A task given to submit has its exception held in the returned Future, so it surfaces only
     * through Future.get and never reaches the logging handler.
     */
    public static Future<?> submit(Runnable task) {
        return getExecutorInstance().submit(task);
    }

    public static <T> Future<T> submit(Runnable task, T result) {
        return getExecutorInstance().submit(task, result);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return getExecutorInstance().submit(task);
    }

    public static <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return getExecutorInstance().invokeAny(tasks);
    }

    public static <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return getExecutorInstance().invokeAny(tasks, timeout, unit);
    }

    public static <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return getExecutorInstance().invokeAll(tasks);
    }

    public static <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return getExecutorInstance().invokeAll(tasks, timeout, unit);
    }

    public static int getCorePoolSize() {
        return getExecutorInstance().getCorePoolSize();
    }

    public static void setCorePoolSize(int corePoolSize) {
        getExecutorInstance().setCorePoolSize(corePoolSize);
    }

    public static int getMaximumPoolSize() {
        return getExecutorInstance().getMaximumPoolSize();
    }

    /**
     * Lowering this below the current core size throws IllegalArgumentException.
     */
    public static void setMaximumPoolSize(int maximumPoolSize) {
        getExecutorInstance().setMaximumPoolSize(maximumPoolSize);
    }

    public static void setKeepAliveTime(long time, TimeUnit unit) {
        getExecutorInstance().setKeepAliveTime(time, unit);
    }

    public static long getKeepAliveTime(TimeUnit unit) {
        return getExecutorInstance().getKeepAliveTime(unit);
    }

    public static int getPoolSize() {
        return getExecutorInstance().getPoolSize();
    }

    public static int getActiveCount() {
        return getExecutorInstance().getActiveCount();
    }

    public static int getLargestPoolSize() {
        return getExecutorInstance().getLargestPoolSize();
    }

    /**
     * Task counts are approximate, since tasks and threads change state while they are being
     * counted.
     */
    public static long getTaskCount() {
        return getExecutorInstance().getTaskCount();
    }

    public static long getCompletedTaskCount() {
        return getExecutorInstance().getCompletedTaskCount();
    }

}
