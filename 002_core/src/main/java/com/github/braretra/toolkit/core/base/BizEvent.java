/*
 * Base Spring application event that carries an optional payload of type T and an optional string
 * tag. Each constructor passes source to ApplicationEvent, which records the creation timestamp.
 * It then takes an id from IdGenerator.next(). The id has no setter, while data and tag stay
 * mutable through their setters, and any field a constructor doesn't fill stays null.
 */
package com.github.braretra.toolkit.core.base;

import cn.hutool.core.util.ClassUtil;

import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationEvent;

public abstract class BizEvent<T> extends ApplicationEvent {

    private Long id;
    private T data;
    private String tag;

    public BizEvent(Object source) {
        // ApplicationEvent keeps the EventObject rule that a null source throws
        // IllegalArgumentException, so a source is required even when only data or a tag is given.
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

    /**
     * 获取publish方法执行的代码类、方法名
     */
    @Nullable
    private static Object getPublishSource() {
        Object source = null;
        StackTraceElement callerStackFrame = ThreadStackTools.getCallerStackFrame(4);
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
        // Only the payload's class name is printed, not its contents. For an ArrayList payload
        // this gives data=java.util.ArrayList, and a null payload leaves strData null, printed as
        // data=null.
        String strData = null;
        Class<T> dataClazz = ClassUtil.getClass(this.data);
        if (dataClazz != null) {
            strData = dataClazz.getCanonicalName();
        }
        return "BizEvent@" + id +
                "{data=" + strData +
                ", tag='" + tag + '\'' +
                ", source='" + super.getSource() + '\'' +
                ", timestamp='" + super.getTimestamp() + '\'' +
                '}';
    }
}
