/*
 * Pairs a worker's disposable with the monitor that guards reading and replacing it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Holds the current disposable of a worker; it is read and disposed under lock (see DisposeTask).
 */
public final class WorkerHost {
    public final Object lock = new Object();
    public Disposable disposable;
}
