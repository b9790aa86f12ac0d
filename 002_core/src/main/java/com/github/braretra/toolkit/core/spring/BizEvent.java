/*
 * Base class for application events that carry an optional payload and tag, and each instance gets
 * an id from IdGenerator when it is constructed. The constructors differ only in which of data and
 * tag they set. The source goes to Spring's ApplicationEvent, which also records the timestamp.
 * ApplicationContextTools.publishSpringEvent logs the id and the toString summary of these events.
 */
package com.github.braretra.toolkit.core.spring;

import cn.hutool.core.util.ClassUtil;

import com.github.braretra.toolkit.core.base.IdGenerator;
import com.github.braretra.toolkit.core.base.MethodCallerTools;

import org.springframework.context.ApplicationEvent;

/**
 * 业务事件
 */
public abstract class BizEvent<T> extends ApplicationEvent {
    /**
     * Set in every constructor and has no setter, so it stays fixed while data and tag can still
     * change after creation.
     */
    private Long id;
    private T data;
    private String tag;

    public BizEvent(Object source) {
        super(source);
        this.id = IdGenerator.next();
    }

    public BizEvent(Object source, T data) {
        super(source);
        this.data = data;
        this.id = IdGenerator.next();
    }

    public BizEvent(Object source, String tag) {
        super(source);
        this.tag = tag;
        this.id = IdGenerator.next();
    }

    public BizEvent(Object source, T data, String tag) {
        super(source);
        this.data = data;
        this.tag = tag;
        this.id = IdGenerator.next();
    }

    private static Object getPublishSource() {
        Object source = null;
        StackTraceElement callerStackFrame = MethodCallerTools.getCallerStackFrame(4);
        if (callerStackFrame != null) {
            String className = callerStackFrame.getClassName();
            String methodName = callerStackFrame.getMethodName();
            source = className + ":" + methodName;
        }
        return source;
    }


    public Long getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // The summary names the payload's class, not its contents, for example
        // data=java.util.HashMap. When no class is found it prints data=null.
        Class<?> dataClazz = ClassUtil.getClass(data);
        String canonicalName = null;
        if (dataClazz != null) {
            canonicalName = dataClazz.getCanonicalName();
        }
        return "BizEvent@" + id + "{" +
                "data=" + canonicalName +
                ", tag='" + tag + '\'' +
                ", source='" + getSource() + '\'' +
                ", timestamp='" + getTimestamp() + '\'' +
                '}';
    }
}
