package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Stands in for the measurement library's thread factory of the dispatcher's single worker.
 */
public final class MeasurementThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "measurement-dispatcher");
    }
}
