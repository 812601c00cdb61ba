/*
 * Creates one Handler bound to the main Looper when the class loads, and every post and
 * postDelayed goes through it; getHandler and getInstance both return that same object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread through one shared Handler on the main Looper.
 */
public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler getInstance() {
        return HANDLER;
    }

    public static boolean isMainThread() {
        // Compares Looper identity; a thread that never prepared a Looper gets null from myLooper,
        // so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs synchronously within the caller's stack here, unlike post, which always queues,
            // even when called on the main thread.
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
