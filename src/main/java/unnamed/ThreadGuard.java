/*
 * check() throws IllegalStateException on any other thread, including one with no looper, where
 * myLooper() returns null.
 */
package unnamed;

import android.os.Looper;

/**
 * The check that component state is only touched on the main thread.
 */
public final class ThreadGuard {
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
