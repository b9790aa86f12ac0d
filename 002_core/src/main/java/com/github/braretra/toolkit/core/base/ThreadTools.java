/*
 * Exposes thread lookup and thread-factory creation as static calls that hand straight off to
 * Apache Commons Lang's ThreadUtils and Guava's ThreadFactoryBuilder. The class holds no state, so
 * calls may come in any order. Each lookup reflects the threads and groups alive when it runs, and
 * threads can start or end right after it returns.
 */
package com.github.braretra.toolkit.core.base;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Collection;

import org.apache.commons.lang3.ThreadUtils;

public final class ThreadTools {

    /**
     * Private so the class serves only as a holder of static methods and is never instantiated.
     */
    private ThreadTools() {
    }

    /**
     * Builds a new builder on every call, so settings one caller makes never reach another
     * caller's factory.
     */
    public static ThreadFactoryBuilder newThreadFactoryBuilder() {
        return new ThreadFactoryBuilder();
    }

    public static Thread findThreadById(final long threadId, final ThreadGroup threadGroup) {
        return ThreadUtils.findThreadById(threadId, threadGroup);
    }

    /**
     * Matches the group by name, not by reference: a thread counts only if it has this id and its
     * group has the given name.
     */
    public static Thread findThreadById(final long threadId, final String threadGroupName) {
        return ThreadUtils.findThreadById(threadId, threadGroupName);
    }

    public static Collection<Thread> findThreadsByName(final String threadName,
                                                       final ThreadGroup threadGroup) {
        return ThreadUtils.findThreadsByName(threadName, threadGroup);
    }

    public static Collection<Thread> findThreadsByName(final String threadName,
                                                       final String threadGroupName) {
        return ThreadUtils.findThreadsByName(threadName, threadGroupName);
    }

    public static Collection<ThreadGroup> findThreadGroupsByName(final String threadGroupName) {
        return ThreadUtils.findThreadGroupsByName(threadGroupName);
    }


    public static Collection<ThreadGroup> getAllThreadGroups() {
        return ThreadUtils.getAllThreadGroups();
    }

    /**
     * The system group is the root of the JVM's thread-group tree.
     */
    public static ThreadGroup getSystemThreadGroup() {
        return ThreadUtils.getSystemThreadGroup();
    }

    public static Collection<Thread> getAllThreads() {
        return ThreadUtils.getAllThreads();
    }

    public static Collection<Thread> findThreadsByName(final String threadName) {
        return ThreadUtils.findThreadsByName(threadName);
    }

    public static Thread findThreadById(final long threadId) {
        return ThreadUtils.findThreadById(threadId);
    }

    public static Collection<Thread> findThreads(final ThreadUtils.ThreadPredicate predicate) {
        return ThreadUtils.findThreads(predicate);
    }

    public static Collection<ThreadGroup> findThreadGroups(final ThreadUtils.ThreadGroupPredicate predicate) {
        return ThreadUtils.findThreadGroups(predicate);
    }

    /**
     * When recurse is true, threads in nested subgroups are tested as well; when false, only the
     * group's own threads are.
     */
    public static Collection<Thread> findThreads(final ThreadGroup group, final boolean recurse,
                                                 final ThreadUtils.ThreadPredicate predicate) {
        return ThreadUtils.findThreads(group, recurse, predicate);
    }

    /**
     * Applies the same recurse rule to subgroups: false limits the search to the group's direct
     * subgroups.
     */
    public static Collection<ThreadGroup> findThreadGroups(final ThreadGroup group, final boolean recurse,
                                                           final ThreadUtils.ThreadGroupPredicate predicate) {
        return ThreadUtils.findThreadGroups(group, recurse, predicate);
    }

}
