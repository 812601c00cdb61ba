package unnamed;

import android.os.RemoteException;

/**
 * Stands in for the measurement library's dispatcher task: one call to the measurement service,
 * run in order on the dispatcher's thread. The time it was made is kept in timestamp. Once data
 * collection is off, or when the call fails, the task is cancelled instead; a failure is passed to
 * the dispatcher, which queues a report of it when the task was made with report set.
 */
public abstract class MeasurementTask implements Runnable {
    public final long timestamp;
    public final boolean report;
    public final MeasurementDispatcher dispatcher;

    public MeasurementTask(MeasurementDispatcher dispatcher, boolean report) {
        this.dispatcher = dispatcher;
        this.report = report;
        this.timestamp = System.currentTimeMillis();
    }

    public abstract void execute() throws RemoteException;

    /** Called instead of or after a failed execute; answers a waiting caller where there is one. */
    public void cancel() {
    }

    @Override
    public void run() {
        if (dispatcher.dataCollectionDisabled) {
            cancel();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            dispatcher.handleError(e, false, report);
            cancel();
        }
    }
}
