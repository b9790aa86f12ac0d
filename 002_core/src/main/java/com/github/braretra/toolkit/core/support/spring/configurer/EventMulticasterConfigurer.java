/*
 * Swaps in an event multicaster whose listeners run on the global business pool.
 */
package com.github.braretra.toolkit.core.support.spring.configurer;

import org.springframework.context.annotation.Bean;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 事件广播配置, 监听器在全局业务线程池中执行
 */
@Component
public class EventMulticasterConfigurer {

    /**
     * Registering under this exact bean name makes the application context adopt this bean as its
     * multicaster instead of creating its own.
     */
    @Bean(AbstractApplicationContext.APPLICATION_EVENT_MULTICASTER_BEAN_NAME)
    public ApplicationEventMulticaster applicationEventMulticaster() {
        return ApplicationEventMulticasterAdapters.getInstance();
    }
}
