package com.github.braretra.toolkit.core.support.spring.configurer;

public class EventMulticasterConfigurer {
}
