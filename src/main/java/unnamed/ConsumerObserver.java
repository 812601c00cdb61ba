package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import miui.globalbrowser.homepage.view.QuickLinkView$ErrorConsumer;
import miui.globalbrowser.homepage.view.QuickLinkView$ResultConsumer;

/**
 * Observer of a single result that forwards it to one of two consumers. It is marked disposed
 * before the consumer runs.
 */
public final class ConsumerObserver<T> extends AtomicReference<Disposable2> implements ResultObserver<T>, Disposable2
{
    public final ValueProducer<? super T> onSuccessConsumer;
    public final ValueProducer<? super Throwable> onErrorConsumer;

    public ConsumerObserver(QuickLinkView$ResultConsumer onSuccessConsumer, QuickLinkView$ErrorConsumer onErrorConsumer) {
        this.onSuccessConsumer = (ValueProducer<? super T>) onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void onSuccess(final T v) {
        this.lazySet(DisposeUtil.DISPOSED);
        try {
            this.onSuccessConsumer.accept(v);
        }
        catch (Throwable t) {
            // The failure goes to DownloadHelper.rethrowFatal first; if it is not thrown,
            // ErrorHandler gets it.
            DownloadHelper.rethrowFatal(t);
            ErrorHandler.handle(t);
        }
    }

    @Override
    public final void onError(final Throwable e) {
        this.lazySet(DisposeUtil.DISPOSED);
        try {
            this.onErrorConsumer.accept(e);
        }
        catch (Throwable attempt) {
            DownloadHelper.rethrowFatal(attempt);
            // Keeps both the original error and the consumer's own failure.
            ErrorHandler.handle(new CompositeException(e, attempt));
        }
    }

    public final boolean isDisposed() {
        return this.get() == DisposeUtil.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposeUtil.disposeReference(this);
    }

    @Override
    public final void onSubscribe(final Disposable2 d) {
        DisposeUtil.setDisposable(this, d);
    }
}
