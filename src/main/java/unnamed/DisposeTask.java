/*
 * A Runnable that disposes the host's current disposable, if there is one, while holding the
 * host's lock.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class DisposeTask implements Runnable {
    public final WorkerHost host;

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.host.lock) {
            Disposable disposable = this.host.disposable;
            // A null field means nothing is set yet, so there is nothing to dispose.
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    public DisposeTask(WorkerHost workerHost) {
        this.host = workerHost;
    }
}
