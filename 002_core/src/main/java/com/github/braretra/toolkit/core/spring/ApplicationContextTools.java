/*
 * Keeps one Spring ApplicationContext in a static field so that code outside the container can
 * look up beans and publish events. initApplicationContext must run first: until it does, every
 * other accessor fails in preCheck with a NullPointerException. The lookup methods fetch the
 * stored context through getApplicationContext and delegate to Spring's BeanFactoryUtils. Its
 * "IncludingAncestors" variants also search parent contexts.
 */
package com.github.braretra.toolkit.core.spring;

import com.github.braretra.toolkit.core.base.ConditionTools;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.core.ResolvableType;

/**
 * spring context操作工具类
 */
public final class ApplicationContextTools {

    private static final Logger log = LoggerFactory.getLogger(ApplicationContextTools.class);

    /**
     * volatile, so a context set by the initializing thread is visible to threads that run lookups
     * later. A second init call replaces the stored context.
     */
    private volatile static ApplicationContext applicationContext;

    private ApplicationContextTools() {

    }

    /**
     * Null is rejected before the assignment, so a failed call leaves any earlier context in
     * place.
     */
    public static void initApplicationContext(ApplicationContext initApplicationContext) {
        ConditionTools.checkNotNull(initApplicationContext, "applicationContext can't be null");
        applicationContext = initApplicationContext;
        log.info("SpringContextTool init success!");
    }

    public static ApplicationContext getApplicationContext() {
        preCheck();
        ConditionTools.checkNotNull(applicationContext, "applicationContext has not be inited");
        return applicationContext;
    }

    public static void publishSpringEvent(ApplicationEvent event) {
        preCheck();
        ConditionTools.checkNotNull(event);
        // Only BizEvent instances are logged, with their generated id and the summary from
        // BizEvent.toString. Other events are published without a log line.
        if (event instanceof BizEvent) {
            log.info("发布bizEvent：id->{},detail->{}", ((BizEvent) event).getId(), event);
        }
        // Spring hands the event to this context's listeners and, by default, also to its parent
        // context.
        applicationContext.publishEvent(event);
    }

    public static int countBeansIncludingAncestors() {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.countBeansIncludingAncestors(context);
    }

    public static String[] beanNamesIncludingAncestors() {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanNamesIncludingAncestors(context);
    }

    public static String[] beanNamesForTypeIncludingAncestors(ResolvableType type) {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanNamesForTypeIncludingAncestors(context, type);
    }

    public static String[] beanNamesForTypeIncludingAncestors(Class<?> type) {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanNamesForTypeIncludingAncestors(context, type);
    }

    /**
     * includeNonSingletons widens the search to prototype and other scoped beans. allowEagerInit
     * lets Spring initialize lazy beans and FactoryBeans to find out their type. Both flags go to
     * BeanFactoryUtils unchanged.
     */
    public static String[] beanNamesForTypeIncludingAncestors(Class<?> type, boolean includeNonSingletons, boolean allowEagerInit) {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanNamesForTypeIncludingAncestors(context, type, includeNonSingletons, allowEagerInit);
    }

    public static <T> Map<String, T> beansOfTypeIncludingAncestors(Class<T> type) throws BeansException {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beansOfTypeIncludingAncestors(context, type);
    }

    public static <T> Map<String, T> beansOfTypeIncludingAncestors(Class<T> type, boolean includeNonSingletons, boolean allowEagerInit) throws BeansException {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beansOfTypeIncludingAncestors(context, type, includeNonSingletons, allowEagerInit);
    }

    public static <T> T beanOfTypeIncludingAncestors(Class<T> type) throws BeansException {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanOfTypeIncludingAncestors(context, type);
    }

    public static <T> T beanOfTypeIncludingAncestors(Class<T> type, boolean includeNonSingletons, boolean allowEagerInit) throws BeansException {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanOfTypeIncludingAncestors(context, type, includeNonSingletons, allowEagerInit);
    }

    /**
     * Unlike the IncludingAncestors form, this searches only the stored context. Spring throws
     * when no bean matches or when more than one does.
     */
    public static <T> T beanOfType(Class<T> type) throws BeansException {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanOfType(context, type);
    }

    public static <T> T beanOfType(Class<T> type, boolean includeNonSingletons, boolean allowEagerInit) throws BeansException {
        preCheck();
        ApplicationContext context = getApplicationContext();
        return BeanFactoryUtils.beanOfType(context, type, includeNonSingletons, allowEagerInit);
    }

    /**
     * Guard at the top of every public method except initApplicationContext. Its message points at
     * the missing init call.
     */
    private static void preCheck() {
        if (applicationContext == null) {
            throw new NullPointerException("may be you have not inited the applicationContext...");
        }
    }
}
