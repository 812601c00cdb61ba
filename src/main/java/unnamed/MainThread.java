/*
 * A thin facade that hands the runnable to MainThreadPoster's shared main-looper handler.
 */
package unnamed;

/**
 * Runs work on the main thread.
 */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable runnable) {
        MainThreadPoster.post(runnable);
    }
}
