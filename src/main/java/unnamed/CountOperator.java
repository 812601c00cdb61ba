package unnamed;

public final class CountOperator<T> extends UpstreamObservable {

    public CountOperator(Source<T> parent) {
        super(parent);
    }

    @Override
    public final void subscribeActual(ItemObserver<? super Long> observer) {
        ((Source) this.source).subscribe(new CountingObserver(observer));
    }

    /**
     * Counts items and emits the total once on completion; an error passes on with no count.
     */
    public static final class CountingObserver implements ItemObserver<Object>, DisposableHandle {

        public final ItemObserver<? super Long> downstream;
        public DisposableHandle upstream;
        public long count;

        public CountingObserver(ItemObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.downstream.onNext(count);
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(DisposableHandle upstream) {
            // The upstream is kept and downstream subscribed only when validation accepts it,
            // guarding against a second subscription.
            if (DisposableChecks.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // Assumes onSubscribe already stored the upstream, or this throws.
            this.upstream.dispose();
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onNext(Object item) {
            count++;
        }
    }
}
