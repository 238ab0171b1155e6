package com.prirovik.musicvideo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on one shared cached thread pool, which starts threads as needed and reuses
 * idle ones. getHandler makes a new Handler on the main looper on every call, so a Runnable posted
 * through it runs on the main thread.
 */
public class AsyncExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * A Handler on the main looper, for posting results back to the main thread.
     */
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
