/*
 * Spring configuration that turns on @Async and runs async methods on the executor from
 * BizThreadPoolExecutor. Exceptions thrown by void async methods are written to the log instead of
 * being lost.
 */
package com.github.braretra.toolkit.core.spring.configurer;

import com.github.braretra.toolkit.core.biz.BizThreadPoolExecutor;

import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;
import org.springframework.scheduling.annotation.EnableAsync;

@Configuration
@EnableAsync
public class AsyncConfigurer extends AsyncConfigurerSupport {

    private static final Logger log = LoggerFactory.getLogger(AsyncConfigurer.class);

    public AsyncConfigurer() {
        super();
    }

    @Override
    public Executor getAsyncExecutor() {
        // Spring runs async methods on whatever executor BizThreadPoolExecutor.getExecutorInstance
        // supplies.
        return BizThreadPoolExecutor.getExecutorInstance();
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // Passing ex as the last argument, after the two placeholders, makes SLF4J log its stack
        // trace next to the method and params.
        return (ex, method, params) -> log.error("spring async 方法执行异常 -> 方法名：{}，参数：{}", method, params, ex);
    }
}
