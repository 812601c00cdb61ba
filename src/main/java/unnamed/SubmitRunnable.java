/*
 * Runs the task and then the callback on whatever thread posts it.
 */
package unnamed;

/**
 * Posted by AnonymousIdStore.submit after it cleared the stored id: runs the submitted work, then
 * tells the callback.
 */
public final class SubmitRunnable implements Runnable {
    public final AnonymousIdStore store;
    public final Runnable task;
    public final Callback callback;
    public final int kind;

    public SubmitRunnable(AnonymousIdStore store, Runnable task, Callback callback, int kind) {
        this.store = store;
        this.task = task;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs synchronously; if it throws, the callback is skipped.
        task.run();
        // The callback is optional.
        if (callback != null) {
            callback.execute();
        }
    }
}
