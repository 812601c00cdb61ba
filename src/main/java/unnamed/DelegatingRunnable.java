package unnamed;

/**
 * Runnable adapter that calls execute on its ScheduledTask.
 */
public final class DelegatingRunnable implements Runnable {

    public final ScheduledTask target;

    public DelegatingRunnable(ScheduledTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.execute();
    }
}
