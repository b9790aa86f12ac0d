/*
 * Spring configuration that turns on @Async processing. It declares no beans and has only a
 * no-argument constructor.
 */
package com.github.braretra.toolkit.core.spring.configurer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

@Configuration
@EnableAsync
public class EventMulticasterConfigurer {

    private static final Logger log = LoggerFactory.getLogger(EventMulticasterConfigurer.class);

    public EventMulticasterConfigurer() {
    }
}
