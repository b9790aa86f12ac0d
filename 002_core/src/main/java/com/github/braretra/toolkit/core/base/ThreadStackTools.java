/*
 * Turns entries of the current thread's call stack into frames, Class objects or reflective Method
 * objects. getCallerStackFrame reads Thread.getStackTrace once per call. The getCallerClass and
 * getCallerMethod overloads add 2 to their index to step over the getStackTrace and
 * getCallerStackFrame frames, so their indices count upward from the code that calls them. The
 * chosen frame's class and method names are then resolved reflectively.
 */
package com.github.braretra.toolkit.core.base;

import cn.hutool.core.util.ReflectUtil;

import com.google.common.base.Preconditions;

import java.lang.reflect.Method;

import org.apache.commons.lang3.ClassUtils;

public final class ThreadStackTools {

    private ThreadStackTools() {
    }

    /**
     * 获取调用者Class
     */
    public static Class getCallerClass() {
        // Index 2: this method is one frame more between the caller and getCallerClass(int).
        return getCallerClass(2);
    }

    /**
     * 获取调用者Method
     */
    public static Method getCallerMethod(Class<?>[] parameterTypes) {
        return getCallerMethod(2, parameterTypes);
    }

    /**
     * 获取调用者Class
     *
     * @param index 相对调用该方法处向上的栈帧层数
     */
    public static Class getCallerClass(int index) {
        // Frame 0 is Thread.getStackTrace, frame 1 is getCallerStackFrame and frame 2 is this
        // method. So index 1 yields frame 3, the class of the method that called
        // getCallerClass(int), and index 2 goes one caller further.
        StackTraceElement callerStackFrame = getCallerStackFrame(index + 2);
        return getClassFromStackTraceElement(callerStackFrame);
    }

    /**
     * 获取调用者Method
     *
     * @param index 相对调用该方法处向上的栈帧层数
     */
    public static Method getCallerMethod(int index, Class<?>[] parameterTypes) {
        StackTraceElement callerStackFrame = getCallerStackFrame(index + 2);
        return getMethodFromStackTraceElement(callerStackFrame, parameterTypes);
    }

    /**
     * 获取当前线程调用栈中指定下标的栈帧
     *
     * @param index 栈帧下标
     * @return 方法调用的栈帧, 下标越界时返回null
     */
    public static StackTraceElement getCallerStackFrame(int index) {
        final StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
        // A negative or out-of-range index gives null instead of throwing; the Class and Method
        // lookups then fail through checkArgument with IllegalArgumentException.
        if (stackTraceArray != null && index >= 0 && stackTraceArray.length > index) {
            return stackTraceArray[index];
        } else {
            return null;
        }
    }

    public static Class getClassFromStackTraceElement(StackTraceElement stackTraceElement) {
        Preconditions.checkArgument(stackTraceElement != null);
        String className = stackTraceElement.getClassName();
        try {
            return ClassUtils.getClass(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static Method getMethodFromStackTraceElement(StackTraceElement stackTraceElement, Class<?>[] parameterTypes) {
        Preconditions.checkArgument(stackTraceElement != null);
        Class clazz = ThreadStackTools.getClassFromStackTraceElement(stackTraceElement);
        String methodName = stackTraceElement.getMethodName();
        // Parameter types are needed because a stack frame holds only a method name, so overloads
        // can't be told apart by name alone.
        return ReflectUtil.getMethod(clazz, methodName, parameterTypes);
    }
}
