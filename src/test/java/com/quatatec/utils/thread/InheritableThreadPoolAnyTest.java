/*
 * Checks that InheritableThreadPoolAny passes the given RequestAttributes to code running on other
 * threads. A task submitted to a fixed pool of two threads, and a thread made by getThread, are
 * each expected to see the very instance passed in through RequestContextHolder. The test thread
 * never binds attributes itself, so a match can only come from the argument.
 */
package com.quatatec.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertSame;

class InheritableThreadPoolAnyTest {

    @AfterEach
    void reset() {
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void pooledTaskAndNewThreadSeeTheBoundRequest() throws Exception {
        RequestAttributes attributes = new ServletRequestAttributes(new MockHttpServletRequest());
        ExecutorService pool = InheritableThreadPoolAny.getNewFixedThreadPool(attributes, 2);
        try {
            // assertSame requires the same object, not an equal copy.
            assertSame(attributes, pool.submit(RequestContextHolder::getRequestAttributes).get());
        } finally {
            pool.shutdown();
        }

        // A second, distinct instance shows that getThread uses its own argument rather than the
        // one given to the pool.
        RequestAttributes other = new ServletRequestAttributes(new MockHttpServletRequest());
        AtomicReference<RequestAttributes> seen = new AtomicReference<>();
        // The AtomicReference carries the value out of the thread, and join makes that write
        // visible before the assert.
        Thread thread = InheritableThreadPoolAny.getThread(other, () -> seen.set(RequestContextHolder.getRequestAttributes()));
        thread.start();
        thread.join();
        assertSame(other, seen.get());
    }
}
