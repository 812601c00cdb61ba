package unnamed;

public enum EmptyDisposable implements FusedQueueDisposable<Object> {
    /**
     * Both constants behave the same; neither holds any resource.
     */
    INSTANCE,
    NEVER;

    public static void error(Throwable th, EventObserver<?> observer) {
        // onSubscribe must come before onError, as observers expect a subscription first.
        observer.onSubscribe(INSTANCE);
        observer.onError(th);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int requestFusion(int i) {
        // Accepts only the asynchronous mode bit, e.g. a request of 3 returns 2.
        return i & 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        // Nothing may be queued into an always empty source.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() throws Exception {
        return null;
    }
}
