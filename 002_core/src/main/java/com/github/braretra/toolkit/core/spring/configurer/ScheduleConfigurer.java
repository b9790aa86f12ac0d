/*
 * Spring configuration that turns on @Scheduled processing and supplies the pool those tasks run
 * on: 20 daemon threads named spring-schedule-N.
 */
package com.github.braretra.toolkit.core.spring.configurer;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
public class ScheduleConfigurer {

    private static final Logger log = LoggerFactory.getLogger(ScheduleConfigurer.class);

    public ScheduleConfigurer() {
    }

    /**
     * Scheduled tasks use this pool because Spring's scheduling support looks up a scheduler bean
     * by the name taskScheduler.
     */
    @Bean("taskScheduler")
    public ScheduledExecutorService scheduledExecutorService() {
        // Daemon threads don't keep the JVM running at shutdown. The %s is filled from a counter
        // starting at 0, giving spring-schedule-0, spring-schedule-1, and so on.
        return Executors.newScheduledThreadPool(20,
                new ThreadFactoryBuilder()
                        .setNameFormat("spring-schedule-%s")
                        .setDaemon(true)
                        .build());
    }
}
