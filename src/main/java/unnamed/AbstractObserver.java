package unnamed;

/**
 * Keeps only the first upstream it is given. Any later one is disposed.
 */
public abstract class AbstractObserver<T> implements Observer<T> {
    public Disposable2 upstream;

    public AbstractObserver() {
        super();
    }

    @Override
    public final void onSubscribe(Disposable2 next) {
        Class type = this.getClass();
        if (next == null) {
            throw new NullPointerException("next is null");
        }

        int valid = 1;
        if (this.upstream != null) {
            next.dispose();
            // A second subscription is reported unless the first was already disposed.
            if (this.upstream != DisposableHelper.DISPOSED) {
                DownloadHelper.reportMultipleSubscription(type);
            }

            valid = 0;
        }

        if (valid != 0) {
            this.upstream = next;
        }
    }
}
