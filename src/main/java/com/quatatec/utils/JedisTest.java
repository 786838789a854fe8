/*
 * Fires a burst of concurrent POST calls at a local serial-number endpoint: 100 runner tasks on a
 * 100-thread pool each make 50 doPost calls, 5000 in all. A start latch holds each runner until
 * all 100 have arrived. A done latch lets main block until every runner has left its loop.
 */
package com.quatatec.utils;

import com.quatatec.utils.commonutils.AsyncHttpUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JedisTest {

    private static final int COUNT_RUNNER = 100;

    protected static class Runner implements Runnable{

        private CountDownLatch countDownLatch;

        private CountDownLatch countDownLatchDone;

        public Runner(CountDownLatch countDownLatch,CountDownLatch countDownLatchDone){
            this.countDownLatch = countDownLatch;
            this.countDownLatchDone = countDownLatchDone;
        }

        @Override
        public void run() {
            // wait until every runner is ready so the requests start together
            countDownLatch.countDown();
            try {
                countDownLatch.await();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            for (int i = 0;i<50;i++)
            AsyncHttpUtil.doPost("http://localhost:4200/base-services.api/serialNumber/generateIncrId?brand=abc&type=aa","");
            countDownLatchDone.countDown();
        }
    }

    public static void main(String[] args) throws Exception {

        CountDownLatch countDownLatch = new CountDownLatch(COUNT_RUNNER);

        CountDownLatch countDownLatchDone = new CountDownLatch(COUNT_RUNNER);
        // The pool must have at least COUNT_RUNNER threads: with fewer, the runners parked at the
        // start latch would fill every thread, the rest could never count down, and all would wait
        // forever.
        ExecutorService executorService = Executors.newFixedThreadPool(COUNT_RUNNER);

        for (int i = 0;i< COUNT_RUNNER;i++){
            executorService.submit(new Runner(countDownLatch,countDownLatchDone));
        }
        try {
            countDownLatchDone.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only after the done latch opens, so no runner is cut off.
        executorService.shutdown();
    }
}
