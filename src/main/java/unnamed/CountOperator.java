/*
 * An RxJava operator that subscribes to its source through a counting observer. When the source
 * completes, it emits one Long, the number of items seen, and then completes. An error is passed
 * straight downstream without a count, and disposing goes through to the upstream.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class CountOperator<T> extends AbstractObservableWithUpstream<T, Long> {

    public CountOperator(ObservableSource<T> parent) {
        super(parent);
    }

    /**
     * Every downstream subscription gets its own CountingObserver, so each subscriber's count
     * starts at zero.
     */
    @Override
    public final void subscribeActual(Observer<? super Long> observer) {
        ((ObservableSource) this.source).subscribe(new CountingObserver(observer));
    }

    public static final class CountingObserver implements Observer<Object>, Disposable {

        public final Observer<? super Long> downstream;
        public Disposable upstream;
        /**
         * A plain long is enough because the Observable contract delivers onNext calls one at a
         * time.
         */
        public long count;

        public CountingObserver(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        /**
         * Three onNext calls followed by onComplete emit 3; an empty source emits 0.
         */
        @Override
        public final void onComplete() {
            this.downstream.onNext(count);
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable upstream) {
            // DisposableHelper.validate rejects a second onSubscribe, so upstream is set only
            // once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable e) {
            // No count is emitted when the source fails.
            this.downstream.onError(e);
        }

        @Override
        public final void onNext(Object item) {
            count++;
        }
    }
}
