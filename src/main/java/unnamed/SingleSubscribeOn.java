package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubscribeOn<T> extends Single<T> {
    public final Scheduler scheduler;
    public final SingleSource<T> source;

    /**
     * The observer is also the downstream's Disposable. Its reference holds the upstream
     * disposable first, then the scheduled delivery task.
     */
    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable2> implements SingleObserver<T>, Disposable2, Runnable {
        public final SingleObserver<? super T> downstream;
        public Throwable error;
        public final Scheduler scheduler;
        public T value;

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        public SubscribeOnObserver(SingleObserver<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public final void onSubscribe(Disposable2 d) {
            // setOnce accepts only the first upstream disposable; the downstream is told about
            // this wrapper only then.
            if (DisposableHelper.setOnce(this, d)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            this.value = value;
            // replace swaps in the scheduled task without disposing the upstream, so a later
            // dispose() cancels the pending delivery.
            DisposableHelper.replace(this, this.scheduler.schedule(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            DisposableHelper.replace(this, this.scheduler.schedule(this));
        }

        @Override
        public final void run() {
            // A stored error wins; value is read only when no error was recorded.
            Throwable ex = this.error;
            if (ex != null) {
                this.downstream.onError(ex);
            } else {
                this.downstream.onSuccess(this.value);
            }
        }
    }

    public SingleSubscribeOn(SingleOnSubscribe source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new SubscribeOnObserver<>(observer, this.scheduler));
    }
}
