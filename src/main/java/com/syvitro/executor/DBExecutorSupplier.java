package com.syvitro.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executors: a pool for longer work (network, database, shell) and a
 * single thread for short jobs such as key presses, which keeps them in order.
 */
public class DBExecutorSupplier {
    private static DBExecutorSupplier sInstance;
    /**
     * At least two threads, so one long job cannot hold up all others on a one-core box.
     */
    private final ExecutorService mBackgroundTasks = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private final ExecutorService mLightWeightBackgroundTasks = Executors.newSingleThreadExecutor();

    /**
     * synchronized so concurrent first calls still make only one instance.
     */
    public static synchronized DBExecutorSupplier getInstance() {
        if (sInstance == null) {
            sInstance = new DBExecutorSupplier();
        }
        return sInstance;
    }

    public ExecutorService forBackgroundTasks() {
        return mBackgroundTasks;
    }

    public ExecutorService forLightWeightBackgroundTasks() {
        return mLightWeightBackgroundTasks;
    }
}
