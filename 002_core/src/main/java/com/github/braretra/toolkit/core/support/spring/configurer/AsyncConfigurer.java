/*
 * Turns on Spring's @Async processing and backs it with the global business thread pool.
 */
package com.github.braretra.toolkit.core.support.spring.configurer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.core.task.AsyncTaskExecutor;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Component;

/**
 * 异步支持配置
 */
@Component
@EnableAsync
public class AsyncConfigurer {
    private static final Logger log = LoggerFactory.getLogger(AsyncConfigurer.class);

    @Bean
    public AsyncTaskExecutor taskExecutor() {
        return new AsyncTaskExecutorAdapter();
    }

}
