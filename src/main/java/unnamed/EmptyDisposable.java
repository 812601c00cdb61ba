/*
 * A stateless disposable that is also an always-empty queue: clear and dispose do nothing, poll
 * returns null, isEmpty is true and offering throws. INSTANCE reports itself disposed, while NEVER
 * never does.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.Observer;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    /**
     * onSubscribe comes before onError so the observer has its disposable before the terminal
     * event.
     */
    public static void error(Throwable th, Observer<?> observer) {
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
    public final boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public final int requestFusion(int i) {
        // Grants only the bit worth 2 of the requested mode; for example, 3 yields 2 and 1 yields
        // 0.
        return i & 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() throws Exception {
        return null;
    }
}
