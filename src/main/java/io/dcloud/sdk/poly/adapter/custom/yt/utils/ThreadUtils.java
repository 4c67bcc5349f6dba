/*
 * Gives the adapter two places to run a Runnable: a shared cached thread pool for background work,
 * and a Handler bound to the main looper for view work. The third method chains them, so a task
 * reaches the main queue only after a pool thread has picked it up.
 */
package io.dcloud.sdk.poly.adapter.custom.yt.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the adapter's work off the calling thread: SDK init and loads on a shared background pool,
 * shows and destroys on the main thread.
 */
public class ThreadUtils {
    /**
     * One pool serves the whole process. A cached pool starts a thread when none is idle and
     * reuses idle ones.
     */
    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnThreadPool(Runnable task) {
        THREAD_POOL.execute(task);
    }

    /**
     * Always posts to the main thread's queue, even from the main thread, so the task runs after
     * the caller returns.
     */
    public static void runOnUIThread(Runnable task) {
        UI_HANDLER.post(task);
    }

    /**
     * Passes through the pool before it posts to the main thread.
     */
    public static void runOnUIThreadByThreadPool(Runnable task) {
        runOnThreadPool(() -> runOnUIThread(task));
    }
}
