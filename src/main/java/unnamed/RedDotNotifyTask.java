/*
 * Runnable that captures a listener and a download id, so the callback can be posted to another
 * thread and run later with the captured values.
 */
package unnamed;

/**
 * Tells one red-dot listener about a download that just got its dot.
 */
public final class RedDotNotifyTask implements Runnable {
    public final RedDotManager.Listener listener;
    public final int downloadId;

    public RedDotNotifyTask(RedDotManager.Listener listener, int downloadId) {
        this.listener = listener;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        listener.onRedDotAdded(downloadId);
    }
}
