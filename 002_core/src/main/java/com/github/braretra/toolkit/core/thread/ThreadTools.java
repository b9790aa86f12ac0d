/*
 * Static pass-through helpers. One creates Guava thread-factory builders, and the rest forward
 * unchanged to commons-lang3 ThreadUtils lookups of threads and thread groups by id, name,
 * predicate or group. No state is kept, so each result reflects only the threads alive at the
 * moment of the call.
 */
package com.github.braretra.toolkit.core.thread;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Collection;

import org.apache.commons.lang3.ThreadUtils;

public final class ThreadTools {

    private ThreadTools() {
    }

    /**
     * Each call returns a new builder because the builder is mutable; GlobalBizThreadPoolExecutor
     * sets its daemon, name-format and handler options on its own instance.
     */
    public static ThreadFactoryBuilder newThreadFactoryBuilder() {
        return new ThreadFactoryBuilder();
    }

    /**
     * A thread with this id is returned only if it belongs to the given group; otherwise the
     * result is null.
     */
    public static Thread findThreadById(long threadId, ThreadGroup threadGroup) {
        return ThreadUtils.findThreadById(threadId, threadGroup);
    }

    public static Thread findThreadById(long threadId, String threadGroupName) {
        return ThreadUtils.findThreadById(threadId, threadGroupName);
    }

    public static Collection<Thread> findThreadsByName(String threadName, ThreadGroup threadGroup) {
        return ThreadUtils.findThreadsByName(threadName, threadGroup);
    }

    public static Collection<Thread> findThreadsByName(String threadName, String threadGroupName) {
        return ThreadUtils.findThreadsByName(threadName, threadGroupName);
    }

    public static Collection<ThreadGroup> findThreadGroupsByName(String threadGroupName) {
        return ThreadUtils.findThreadGroupsByName(threadGroupName);
    }

    public static Collection<ThreadGroup> getAllThreadGroups() {
        return ThreadUtils.getAllThreadGroups();
    }

    public static ThreadGroup getSystemThreadGroup() {
        return ThreadUtils.getSystemThreadGroup();
    }

    public static Collection<Thread> getAllThreads() {
        return ThreadUtils.getAllThreads();
    }

    public static Collection<Thread> findThreadsByName(String threadName) {
        return ThreadUtils.findThreadsByName(threadName);
    }

    /**
     * Without a group, the search covers every thread reachable from the system thread group.
     */
    public static Thread findThreadById(long threadId) {
        return ThreadUtils.findThreadById(threadId);
    }

    /**
     * The predicate is applied to every thread under the system thread group and its subgroups,
     * and all matches are returned.
     */
    public static Collection<Thread> findThreads(final ThreadUtils.ThreadPredicate predicate) {
        return ThreadUtils.findThreads(predicate);
    }

    public static Collection<ThreadGroup> findThreadGroups(ThreadUtils.ThreadGroupPredicate predicate) {
        return ThreadUtils.findThreadGroups(predicate);
    }

    public static Collection<Thread> findThreads(ThreadGroup group, boolean recurse, final ThreadUtils.ThreadPredicate predicate) {
        return ThreadUtils.findThreads(group, recurse, predicate);
    }

    public static Collection<ThreadGroup> findThreadGroups(ThreadGroup group, boolean recurse, final ThreadUtils.ThreadGroupPredicate predicate) {
        return ThreadUtils.findThreadGroups(group, recurse, predicate);
    }
}
