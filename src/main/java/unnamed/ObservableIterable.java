/*
 * Turns an RxJava source into a blocking Iterable. Each iterator subscribes with the source's
 * notifications materialized, so values, errors and completion all arrive through onNext. A
 * single-slot AtomicReference plus a Semaphore hand them to hasNext, which blocks until one is
 * available.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Notification;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableIterable<T> implements Iterable<T> {
    public final ObservableSource<T> source;

    public ObservableIterable(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final Iterator<T> iterator() {
        BlockingIterator<T> blockingIterator = new BlockingIterator<>();
        // Every iterator() call makes a new subscription, so iterators do not share progress.
        Observable.wrap(this.source).materialize().subscribe(blockingIterator);
        return blockingIterator;
    }

    public static final class BlockingIterator<T> extends DisposableObserver implements Iterator<T> {
        public Notification<T> current;
        public final Semaphore signal = new Semaphore(0);
        /**
         * Holds at most one undelivered notification; the semaphore has a permit only while this
         * slot is filled.
         */
        public final AtomicReference<Notification<T>> pending = new AtomicReference<>();

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable error) {
            RxJavaPlugins.onError(error);
        }

        @Override
        public final boolean hasNext() {
            // An error already taken is rethrown on every later call.
            if (this.current != null && this.current.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(this.current.getError());
            }
            if (this.current == null) {
                try {
                    this.signal.acquire();
                    this.current = this.pending.getAndSet(null);
                    if (this.current.isOnError()) {
                        throw ExceptionHelper.wrapOrThrow(this.current.getError());
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the subscription and is stored as an error, so later calls
                    // rethrow it too.
                    dispose();
                    this.current = Notification.createOnError(e);
                    throw ExceptionHelper.wrapOrThrow(e);
                }
            }
            // A completion notification gives false here, which ends iteration.
            return this.current.isOnNext();
        }

        @Override
        public final T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T t = null;
            if (this.current.isOnNext()) {
                t = this.current.getValue();
            }
            // Clearing current makes the next hasNext wait for a fresh notification.
            this.current = null;
            return t;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }

        @Override
        public void onNext(Object t) {
            Notification<T> notification = (Notification) t;
            // The permit is released only when the slot was empty; a notification arriving before
            // the previous one is taken replaces it without adding a permit.
            if (this.pending.getAndSet(notification) == null) {
                this.signal.release();
            }
        }
    }
}
