/*
 * Wraps a Runnable so it can be submitted to an executor and cancelled through the Disposable
 * interface, coordinating three atomic slots: the parent container, the Future and the thread
 * running the task. dispose records a cancel marker in slot 1 and cancels any Future already
 * there, then swaps the parent to DONE and removes itself from it. When run ends, it marks the
 * parent and future slots DISPOSED, so a later dispose or setFuture does nothing. setFuture is
 * meant to receive the Future the executor returned for this same task.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A task held by a DisposableContainer that can be disposed before, during or after it runs.
 * Slot 1 holds the Future or a final marker, so whichever of setFuture and dispose comes second
 * applies the cancel.
 */
public final class CancellableRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
    /**
     * These markers are compared by identity: dispose puts DONE in slot 0 and a cancel marker in
     * slot 1, and the end of run puts DISPOSED in both slots.
     */
    public static final Object DONE;
    public static final Object CANCEL_FALSE;
    public static final Object CANCEL_TRUE;
    public static final Object DISPOSED;
    public final Runnable runnable;

    static
    {
        DONE = new Object();
        CANCEL_FALSE = new Object();
        CANCEL_TRUE = new Object();
        DISPOSED = new Object();
    }

    // slot 0: parent group, slot 1: future, slot 2: running thread
    public CancellableRunnable(Runnable runnable, DisposableContainer parent) {
        // All three slots start as null, and slot 2 is non-null only while run is executing.
        super(3);
        this.runnable = runnable;
        this.lazySet(0, parent);
    }

    public final void setFuture(Future<?> f) {
        Object state;
        do {
            // DISPOSED means run already finished, so the Future is ignored; a cancel marker means
            // dispose came first, so the Future is cancelled here with the recorded interrupt
            // flag.
            state = this.get(1);
            if (state == DISPOSED) {
                return;
            }

            if (state == CANCEL_FALSE) {
                f.cancel(false);
                return;
            }

            if (state == CANCEL_TRUE) {
                f.cancel(true);
                return;
            }
        } while (!this.compareAndSet(1, state, f));

    }

    @Override
    public final void dispose() {
        while (true) {
            Object state = this.get(1);
            if (state == DISPOSED || state == CANCEL_FALSE || state == CANCEL_TRUE) {
                break;
            }

            boolean mayInterruptIfRunning;
            // Interrupting is allowed only when dispose is called from a thread other than the one
            // running the task, so a task that disposes itself is never interrupted.
            if (this.get(2) != Thread.currentThread()) {
                mayInterruptIfRunning = true;
            } else {
                mayInterruptIfRunning = false;
            }

            Object newState = mayInterruptIfRunning ? CANCEL_TRUE : CANCEL_FALSE;
            if (!this.compareAndSet(1, state, newState)) {
                continue;
            }

            // A null previous state means setFuture has not run yet; when it does, it sees the
            // marker and cancels the Future itself.
            if (state != null) {
                ((Future) state).cancel(mayInterruptIfRunning);
            }
            break;
        }

        Object parent;
        do {
            parent = this.get(0);
            // DISPOSED means run already removed the task, DONE means an earlier dispose did, and
            // null means there is no parent, so in each case nothing is deleted.
            if (parent == DISPOSED || parent == DONE || parent == null) {
                return;
            }
        } while (!this.compareAndSet(0, parent, DONE));

        ((DisposableContainer) parent).delete(this);
    }

    @Override
    public final boolean isDisposed() {
        // True after dispose (DONE) and also after run completes (DISPOSED), even if dispose was
        // never called.
        Object parent = this.get(0);
        return parent == DISPOSED || parent == DONE;
    }

    @Override
    public final void run() {
        // Recorded so dispose can tell a self-dispose from an external one; cleared once the task
        // returns or fails.
        this.lazySet(2, Thread.currentThread());

        Object state;
        try {
            this.runnable.run();
        } catch (Throwable error) {
            try {
                // A failing task is reported to the global error handler and not rethrown; the
                // cleanup in finally matches the one for normal completion.
                RxJavaPlugins.onError(error);
            } finally {
                this.lazySet(2, (Object) null);
                state = this.get(0);
                // Unless dispose already claimed the parent (DONE), the slot becomes DISPOSED and
                // the task is removed from the container; with a null parent the swap still
                // happens but nothing is deleted.
                if (state != DONE && this.compareAndSet(0, state, DISPOSED) && state != null) {
                    ((DisposableContainer) state).delete(this);
                }

                // Spins until slot 1 holds a cancel marker from dispose or has been swapped to
                // DISPOSED, which turns a later setFuture into a no-op.
                for (state = this.get(1); state != CANCEL_FALSE && state != CANCEL_TRUE && !this.compareAndSet(1, state, DISPOSED); state = this.get(1)) {
                }
            }

            return;
        }

        this.lazySet(2, (Object) null);
        state = this.get(0);
        if (state != DONE && this.compareAndSet(0, state, DISPOSED) && state != null) {
            ((DisposableContainer) state).delete(this);
        }

        // Same slot cleanup as on the failure path above.
        for (state = this.get(1); state != CANCEL_FALSE && state != CANCEL_TRUE && !this.compareAndSet(1, state, DISPOSED); state = this.get(1)) {
        }
    }

    @Override
    public final Object call() {
        // Returns null so the task can also be submitted as a Callable, with the same cleanup as
        // run.
        this.run();
        return null;
    }
	
}
