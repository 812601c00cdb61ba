/*
 * Wraps one Handler bound to the main looper, so messages and posted tasks run on the main thread
 * whatever thread sends them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler whose messages go to the given callback; the handler itself is open for
 * sending, delaying and removing messages, and post runs a task on it.
 */
public final class DelayedHandler {
    public final Handler handler;

    public DelayedHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
