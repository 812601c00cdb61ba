package unnamed;

/**
 * Runnable adapter that calls execute on its Callback.
 */
public final class DelegatingRunnable implements Runnable {

    public final Callback target;

    public DelegatingRunnable(Callback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.execute();
    }
}
