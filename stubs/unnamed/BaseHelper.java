package unnamed;

/**
 * Stands in for the measurement library's base of the in-app runtime's helpers: the runtime a
 * helper serves, the check that a call comes on the runtime's worker thread, and the check that
 * the helper was started.
 */
public abstract class BaseHelper {
    public final MeasurementRuntime runtime;
    private volatile boolean started;

    public BaseHelper(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    /** The helper's own set-up, run once by start. Whether it did any is not used here. */
    public abstract boolean initialize();

    public final void start() {
        if (started) {
            throw new IllegalStateException("Helper already started");
        }
        initialize();
        started = true;
    }

    public final void verifyThread() {
        runtime.verifyOnWorker();
    }

    public final void verifyState() {
        if (!started) {
            throw new IllegalStateException("Helper not started");
        }
    }
}
