/*
 * Holds subscribers in an immutable array that is swapped by compare-and-set. add and remove copy
 * the array and retry if they lose a race, while onNext iterates a snapshot without locking.
 * Values are not replayed. After onError or onComplete the array becomes TERMINATED, and later
 * subscribers receive only the terminal event, built from the stored error.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.subjects.Subject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A Subject that broadcasts events to Observers that are currently subscribed.
 *
 * @param <T> the value type
 */
public final class PublishSubject<T> extends Subject<T> {

    /**
     * Never null. EMPTY and TERMINATED both have length 0 and are told apart only by identity, so
     * neither may be replaced with another empty array.
     */
    public final AtomicReference<PublishDisposable<T>[]> subscribers;

    @SuppressWarnings("rawtypes")
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];

    @SuppressWarnings("rawtypes")
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    /**
     * Written before the array is swapped to TERMINATED and only read after TERMINATED has been
     * seen, so a null value then means completion.
     */
    public Throwable error;

    @SuppressWarnings("unchecked")
    public PublishSubject() {
        this.subscribers = new AtomicReference<PublishDisposable<T>[]>(EMPTY);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        PublishDisposable<T> ps = new PublishDisposable<T>(observer, this);
        // onSubscribe runs before add so the observer can dispose during it. Such a dispose finds
        // nothing to remove, which the check below handles.
        observer.onSubscribe(ps);
        if (add(ps)) {
            // if cancellation happened while a successful add, the remove() didn't work
            // so we need to do it again
            if (ps.get()) {
                remove(ps);
            }
        } else {
            // add failed, so the subject has terminated, and its terminal event is replayed to
            // this late observer.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subject has terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the subject has terminated
     */
    boolean add(PublishDisposable<T> ps) {
        for (; ; ) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            // The new array is one longer; for example, two subscribers become three with ps last.
            int n = a.length;
            @SuppressWarnings("unchecked")
            PublishDisposable<T>[] b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            // Another thread changed the array, so the loop rebuilds from the fresh value.
            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     * @param ps the subject to remove
     */
    @SuppressWarnings("unchecked")
    public final void remove(PublishDisposable<T> ps) {
        for (; ; ) {
            PublishDisposable<T>[] a = subscribers.get();
            // There is nothing to remove from either sentinel, and a terminated subject is never
            // reverted.
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                // Matches by identity, and only the first occurrence is removed.
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            PublishDisposable<T>[] b;

            // EMPTY is reused for the last removal so the subject returns to its initial state
            // rather than holding a new zero-length array.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                // Copies the tail over the gap; for example, removing index 1 of 4 keeps 0, then 2
                // and 3.
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // A terminated subject never emits again, so the upstream is disposed at once.
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public final void onNext(T t) {
        if (t == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        // Works on a snapshot: observers added during this loop miss this value, and disposed ones
        // are skipped by the flag check.
        PublishDisposable<T>[] a = subscribers.get();

        for (PublishDisposable<T> ps : a) {
            if (!ps.get()) {
                ps.downstream.onNext(t);
            }
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void onError(Throwable t) {
        if (t == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        PublishDisposable<T>[] a = subscribers.get();
        if (a == TERMINATED) {
            // A second terminal error has no observers to receive it, so it goes to the global
            // handler.
            RxJavaPlugins.onError(t);
            return;
        }

        error = t;

        // getAndSet swaps atomically, so only one terminal call drains the current subscribers.
        for (PublishDisposable<T> ps : subscribers.getAndSet(TERMINATED)) {
            // A disposed subscriber cannot take the error, so it goes to RxJavaPlugins instead of
            // being lost.
            if (ps.get()) {
                RxJavaPlugins.onError(t);
            } else {
                ps.downstream.onError(t);
            }
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void onComplete() {
        PublishDisposable<T>[] a = subscribers.get();
        // Repeated completion, or completion after an error, is ignored.
        if (a == TERMINATED) {
            return;
        }

        for (PublishDisposable<T> ps : subscribers.getAndSet(TERMINATED)) {
            if (!ps.get()) {
                ps.downstream.onComplete();
            }
        }
    }

    @Override
    public final boolean hasObservers() {
        // Also returns false after termination, because TERMINATED has length 0.
        return subscribers.get().length != 0;
    }

    @Override
    public final boolean hasThrowable() {
        return subscribers.get() == TERMINATED && error != null;
    }

    @Override
    public final boolean hasComplete() {
        return subscribers.get() == TERMINATED && error == null;
    }

    @Override
    public final Throwable getThrowable() {
        return subscribers.get() == TERMINATED ? error : null;
    }

    /**
     * The AtomicBoolean value is the disposed flag, and it starts false.
     */
    public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {

        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> actual, PublishSubject<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            // The CAS lets only the first dispose remove this subscriber from the parent.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public final boolean isDisposed() {
            return get();
        }
    }
}
