/*
 * Hands out a lazily created pool of six threads and ties its life to DownloadService. getExecutor
 * registers listener in the service's callbacks, and the listener's release shuts the pool down,
 * clears it and unregisters itself. The next getExecutor after a release then registers again and
 * creates a new pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import miui.globalbrowser.download2.DownloadService;

public final class ThreadPool {
    public static ThreadPool instance;
    public ExecutorService executor;
    public DownloadService.Releasable listener = new DownloadService.Releasable() {
        @Override
        public final void release() {
            // shutdown lets queued tasks finish but takes no new ones; clearing the field makes
            // getExecutor build a new pool.
            if (ThreadPool.this.executor != null) {
                ThreadPool.this.executor.shutdown();
                ThreadPool.this.executor = null;
            }
            DownloadService service = DownloadService.instance;
            DownloadService.Releasable releasable = ThreadPool.this.listener;
            if (releasable != null) {
                if (service.callbacks.contains(releasable)) {
                    service.callbacks.remove(releasable);
                }
            } else {
                service.getClass();
            }
        }
    };

    public final ExecutorService getExecutor() {
        DownloadService service = DownloadService.instance;
        DownloadService.Releasable releasable = this.listener;
        if (releasable != null) {
            // The contains check keeps repeated getExecutor calls from registering the listener
            // twice.
            if (!service.callbacks.contains(releasable)) {
                service.callbacks.add(releasable);
            }
        } else {
            service.getClass();
        }
        if (this.executor == null) {
            // A fixed pool of 6 threads, created only when none exists.
            this.executor = Executors.newFixedThreadPool(6);
        }
        return this.executor;
    }
}
