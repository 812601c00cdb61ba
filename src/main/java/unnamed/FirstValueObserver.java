/*
 * Keeps only the first value, disposing upstream and counting down; an error is kept only if no
 * value came first, and counts down either way.
 */
package unnamed;

public final class FirstValueObserver<T> extends BlockingSubscriber<T> {
    @Override
    public final void onNext(T t) {
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (value == null) {
            error = t;
        }
        countDown();
    }
}
