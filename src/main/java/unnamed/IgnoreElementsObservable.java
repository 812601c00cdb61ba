/*
 * RxJava operator that passes only terminal events downstream: each onNext value from the source
 * is dropped, while onError and onComplete are forwarded. The wrapping observer also serves as the
 * downstream's Disposable, so disposing downstream disposes the upstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

public final class IgnoreElementsObservable<T> extends AbstractObservableWithUpstream<T, T> {

    public IgnoreElementsObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        ((ObservableSource) this.source).subscribe(new IgnoreElementsObserver<>(observer));
    }

    public static final class IgnoreElementsObserver<T>
            implements Observer<T>,
                    Disposable {
        public final Observer<? super T> downstream;
        public Disposable upstream;

        public IgnoreElementsObserver(Observer<? super T> observer2) {
            this.downstream = observer2;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            this.upstream = d;
            // Hands itself downstream instead of d, so dispose and isDisposed route through this
            // wrapper to upstream; both need onSubscribe to have run first.
            this.downstream.onSubscribe(this);
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        /**
         * Values are discarded; for example, a source emitting 1, 2 and then completing yields
         * only onComplete.
         */
        @Override
        public final void onNext(T t) {
        }

        @Override
        public final void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}
