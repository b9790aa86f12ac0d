package com.github.braretra.toolkit.core.support.spring.configurer;

import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.context.event.SimpleApplicationEventMulticaster;

public class ApplicationEventMulticasterAdapters {

    /**
     * A new multicaster whose listeners run on the global business thread pool.
     */
    public static ApplicationEventMulticaster getInstance() {
        SimpleApplicationEventMulticaster multicaster = new SimpleApplicationEventMulticaster();
        multicaster.setTaskExecutor(new AsyncTaskExecutorAdapter());
        return multicaster;
    }
}
