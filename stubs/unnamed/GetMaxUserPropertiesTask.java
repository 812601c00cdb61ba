package unnamed;

import android.os.RemoteException;

/**
 * Stands in for the measurement library's dispatcher task that asks the measurement service how
 * many user properties the origin may set; the answer goes to the receiver, or null if the task
 * is cancelled.
 */
public final class GetMaxUserPropertiesTask extends MeasurementTask {
    public final String origin;
    public final ResultCallback receiver;

    public GetMaxUserPropertiesTask(MeasurementDispatcher dispatcher, String origin, ResultCallback receiver) {
        super(dispatcher, true);
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public void execute() throws RemoteException {
        MeasurementService service = dispatcher.sessionMonitor;
        ImageLoader.checkNotNull(service);
        service.getMaxUserProperties(origin, receiver);
    }

    @Override
    public void cancel() {
        receiver.deliver(null);
    }
}
