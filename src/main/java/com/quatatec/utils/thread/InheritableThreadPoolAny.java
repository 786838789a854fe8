/*
 * Creates threads and executor services after binding the given Spring request attributes to the
 * calling thread with inheritance turned on, so that threads constructed from that thread copy the
 * attributes. Every method does the same two steps: it binds the attributes, then hands off to a
 * Thread constructor or an Executors factory. The binding stays on the caller afterwards and
 * replaces whatever the caller had bound before.
 */
package com.quatatec.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Binds the given request attributes as inheritable on the calling thread before
 * creating threads or pools, so that newly created threads inherit them.
 */
public class InheritableThreadPoolAny {

    /**
     * Passing true makes RequestContextHolder store the attributes in its inheritable
     * thread-local. A Thread copies such values when it is constructed, so the binding has to
     * happen before new Thread() is called here.
     */
    public static Thread getThread(RequestAttributes requestAttributes) {
        RequestContextHolder.setRequestAttributes(requestAttributes,true);
        return new Thread();
    }


    public static Thread getThread(RequestAttributes requestAttributes, String name) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return new Thread(name);
    }

    public static Thread getThread(RequestAttributes requestAttributes, ThreadGroup group, Runnable target) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return new Thread(group, target);
    }

    public static Thread getThread(RequestAttributes requestAttributes, ThreadGroup group, String name) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return new Thread(group, name);
    }

    public static Thread getThread(RequestAttributes requestAttributes, Runnable runnable) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return new Thread(runnable);
    }

    public static Thread getThread(RequestAttributes requestAttributes, ThreadGroup group, Runnable target, String name) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return new Thread(group, target, name);
    }

    public static Thread getThread(RequestAttributes requestAttributes, Runnable target, String name) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return new Thread(target, name);
    }

    /**
     * The fixed pool creates its worker threads lazily, as tasks are submitted. Each worker
     * therefore copies whatever attributes are bound on the submitting thread at that moment,
     * which need not be the ones bound here.
     */
    public static ExecutorService getNewFixedThreadPool(RequestAttributes requestAttributes, int nThreads) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newFixedThreadPool(nThreads);
    }

    public static ExecutorService getNewFixedThreadPool(RequestAttributes requestAttributes, int nThreads, ThreadFactory threadFactory) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newFixedThreadPool(nThreads, threadFactory);
    }

    public static ExecutorService getNewSingleThreadExecutor(RequestAttributes requestAttributes) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newSingleThreadExecutor();
    }

    public static ExecutorService getNewSingleThreadExecutor(RequestAttributes requestAttributes, ThreadFactory threadFactory) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newSingleThreadExecutor(threadFactory);
    }

    /**
     * Cached pool threads are reused for later tasks after they go idle, and an inherited value is
     * copied only once, when a thread is constructed. A reused thread therefore keeps the
     * attributes it copied when it was created.
     */
    public static ExecutorService getNewCachedThreadPool(RequestAttributes requestAttributes) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newCachedThreadPool();
    }

    public static ExecutorService getNewCachedThreadPool(RequestAttributes requestAttributes, ThreadFactory threadFactory) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newCachedThreadPool(threadFactory);
    }

    public static ExecutorService getNewWorkStealingPool(RequestAttributes requestAttributes) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newWorkStealingPool();
    }

    /**
     * parallelism sets the pool's target number of active threads. A value of zero or below is
     * rejected with IllegalArgumentException.
     */
    public static ExecutorService getNewWorkStealingPool(RequestAttributes requestAttributes, int parallelism) {
        RequestContextHolder.setRequestAttributes(requestAttributes, true);
        return Executors.newWorkStealingPool(parallelism);
    }
}
