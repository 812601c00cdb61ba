/*
 * Single observer that forwards the success value or the error to two consumers, and that can be
 * disposed before a result arrives. The upstream Disposable is kept in the inherited reference and
 * is replaced by the DISPOSED marker as soon as either terminal event arrives, so isDisposed is
 * true before the consumer runs.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable
{
    public final Consumer<? super T> onSuccessConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;

    public ConsumerObserver(Consumer<? super T> onSuccessConsumer, Consumer<? super Throwable> onErrorConsumer) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void onSuccess(final T v) {
        // Marked terminated before the consumer is called, so a dispose made from inside the
        // consumer finds nothing to cancel.
        this.lazySet(DisposableHelper.DISPOSED);
        try {
            this.onSuccessConsumer.accept(v);
        }
        catch (Throwable t) {
            // The failure goes to Exceptions.throwIfFatal first; if it is not thrown,
            // RxJavaPlugins gets it.
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final void onError(final Throwable e) {
        this.lazySet(DisposableHelper.DISPOSED);
        try {
            this.onErrorConsumer.accept(e);
        }
        catch (Throwable attempt) {
            Exceptions.throwIfFatal(attempt);
            // When the error consumer itself fails, both throwables are reported together, the
            // original error first.
            RxJavaPlugins.onError(new CompositeException(e, attempt));
        }
    }

    public final boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onSubscribe(final Disposable d) {
        // Stores d only if nothing is stored yet; if the observer already holds a value such as
        // DISPOSED, d is disposed instead.
        DisposableHelper.setOnce(this, d);
    }
}
