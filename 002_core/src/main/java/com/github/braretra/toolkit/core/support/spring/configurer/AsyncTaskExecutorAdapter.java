/*
 * Adapts Spring's AsyncTaskExecutor onto the static global business pool. Each method forwards
 * straight to GlobalBizThreadPoolExecutor, so instances hold no state and all of them feed one
 * pool.
 */
package com.github.braretra.toolkit.core.support.spring.configurer;

import com.github.braretra.toolkit.core.thread.GlobalBizThreadPoolExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.springframework.core.task.AsyncTaskExecutor;

/**
 * 异步任务转适配器, 以支持使用全局线程池
 */
public class AsyncTaskExecutorAdapter implements AsyncTaskExecutor {


    @Override
    public void execute(Runnable task, long startTimeout) {
        GlobalBizThreadPoolExecutor.execute(task);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return GlobalBizThreadPoolExecutor.submit(task);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return GlobalBizThreadPoolExecutor.submit(task);
    }

    @Override
    public void execute(Runnable task) {
        GlobalBizThreadPoolExecutor.execute(task);
    }
}
