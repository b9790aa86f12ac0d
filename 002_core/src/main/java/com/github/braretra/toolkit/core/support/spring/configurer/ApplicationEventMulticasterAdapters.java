package com.github.braretra.toolkit.core.support.spring.configurer;

import org.springframework.context.event.ApplicationEventMulticaster;

public class ApplicationEventMulticasterAdapters {

    public static ApplicationEventMulticaster getInstance() {
        return null;
    }
}
