/*
 * Asks the measurement service for a result to be placed in resultRef. It gets the service session
 * from the tracker's runtime, checks the thread and state, builds the app metadata, and queues a
 * ServiceTask carrying the reference, both strings and that metadata to run once the service is
 * connected.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LoadTask2 implements Runnable {
    public final BaseHelper tracker;
    public final AtomicReference resultRef;
    public final String arg1;
    public final String arg2;

    public LoadTask2(BaseHelper container, AtomicReference reference, String arg1, String arg2) {
        this.tracker = container;
        this.resultRef = reference;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        MeasurementServiceClient session = ((MeasurementRuntime) this.tracker.runtime).getServiceSession();
        AtomicReference resultRef = this.resultRef;
        String arg1 = this.arg1;
        String arg2 = this.arg2;
        // Both checks run before any metadata is built or any task is queued.
        session.verifyThread();
        session.verifyState();
        AppMetadata metadata = session.buildAppMetadata(false);
        session.runWhenConnected(new ServiceTask(session, resultRef, arg1, arg2, metadata));
    }
}
