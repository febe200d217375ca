/*
 * Lazily created singleton around one single-thread ExecutorService, so submitted tasks run one at
 * a time, in submission order, off the calling thread. cancelAll stops everything and swaps in a
 * fresh executor, while shutdownGracefully lets queued tasks finish but leaves the instance
 * closed.
 */
package com.ixtemex.android.app.community;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static BackgroundExecutor instance;
    public static final int NO_FLAG = 0;
    private ExecutorService executor;

    private BackgroundExecutor() {
        createExecutor();
    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    private void createExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public void execute(Runnable runnable) {
        // After shutdownGracefully, tasks are dropped silently, and no new executor
        // is created.
        if (executor != null && !executor.isShutdown()) {
            executor.submit(runnable);
        }
    }

    public void cancelAll() {
        // shutdownNow interrupts the running task and drops queued ones; recreating the executor
        // keeps later execute calls working.
        if (executor != null) {
            executor.shutdownNow();
            createExecutor();
        }
    }

    public void shutdownGracefully() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
