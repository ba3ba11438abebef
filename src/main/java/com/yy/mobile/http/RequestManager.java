/*
 * Process-wide executor for requests. submitRequest queues each request onto a fixed pool of four
 * daemon threads, where it runs through its execute method.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求的入口: 请求在工作线程池里执行
 */
public class RequestManager {

    private static final String TAG = "RequestManager";

    private static final int THREAD_COUNT = 4;

    private static final RequestManager INSTANCE = new RequestManager();

    /**
     * A fixed pool has an unbounded queue, so extra requests wait instead of being rejected.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(THREAD_COUNT, new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named RequestManager-1, RequestManager-2 and so on, using an atomic
            // counter.
            Thread t = new Thread(r, "RequestManager-" + mCount.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            t.setDaemon(true);
            return t;
        }
    });

    private RequestManager() {
    }

    public static RequestManager instance() {
        return INSTANCE;
    }

    public void submitRequest(final Request<?> request) {
        MLog.info(TAG, "submitRequest " + request.getUrl());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request.execute();
            }
        });
    }
}
