/*
 * RxJava operator that turns each source signal into a Notification item. Values become onNext
 * notifications, and an error or completion becomes one final notification followed by onComplete.
 * Downstream therefore never receives onError: a failing source shows up as an error notification
 * and then a normal completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Notification;

public final class MaterializeObservable<T> extends AbstractObservableWithUpstream<T, Notification<T>> {

    public MaterializeObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super Notification<T>> t) {
        ((ObservableSource) this.source).subscribe(new MaterializeObserver<>(t));
    }

    public static final class MaterializeObserver<T>
            implements Observer<T>,
                    Disposable {
        public final Observer<? super Notification<T>> downstream;
        public Disposable upstream;

        public MaterializeObserver(Observer<? super Notification<T>> observer2) {
            this.downstream = observer2;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate accepts only the first subscription; a second onSubscribe is rejected and
            // never reaches downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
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
        public final void onNext(T t) {
            Observer<? super Notification<T>> observer2 = this.downstream;
            // A null value is rejected with a NullPointerException thrown to the caller of onNext
            // and is not forwarded.
            if (t == null) {
                throw new NullPointerException("value is null");
            }
            observer2.onNext(Notification.createOnNext(t));
        }

        @Override
        public final void onError(Throwable t) {
            // Example: if the source emits 1 and then fails with e, downstream sees onNext(OnNext
            // 1), onNext(OnError e) and then onComplete.
            Notification c312 = Notification.createOnError(t);
            ((Observer) this.downstream).onNext(c312);
            this.downstream.onComplete();
        }

        @Override
        public final void onComplete() {
            // Completion is also sent as an item first, so downstream sees the complete
            // notification and then onComplete.
            Notification<Object> b = Notification.createOnComplete();
            ((Observer) this.downstream).onNext(b);
            this.downstream.onComplete();
        }
    }
}
