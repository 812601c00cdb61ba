/*
 * Lets a thread wait on an RxJava observer: a latch of count one opens on completion, after which
 * blockingGet returns the stored value or rethrows the stored error.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;

public abstract class BlockingSubscriber<T> extends CountDownLatch implements Observer<T>, Disposable {

    public T value;
    public Throwable error;
    public Disposable upstream;
    /**
     * Volatile so a dispose on one thread is seen by onSubscribe on another.
     */
    public volatile boolean cancelled;

    public final T blockingGet() {
        if (getCount() != 0L) {
            try {
                await();
            } catch (InterruptedException e) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        // Once the latch is open, a stored error takes priority over any value.
        Throwable ex = error;
        if (ex != null) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        return value;
    }

    @Override
    public final void dispose() {
        cancelled = true;
        Disposable s = upstream;
        if (s != null) {
            s.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }

    @Override
    public final void onSubscribe(Disposable s) {
        this.upstream = s;
        // Covers a dispose that arrives before the subscription: the late upstream is disposed at
        // once.
        if (cancelled) {
            s.dispose();
        }
    }

    public BlockingSubscriber() {
        super(1);
    }

    @Override
    public final void onComplete() {
        countDown();
    }
}
