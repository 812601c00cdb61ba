package unnamed;

import android.os.RemoteException;

/**
 * Stands in for the measurement library's dispatcher task that asks the measurement service for
 * the origin's conditional user properties whose names start with the prefix; the answer goes to
 * the receiver, or null if the task is cancelled.
 */
public final class GetConditionalUserPropertiesTask extends MeasurementTask {
    public final String origin;
    public final String prefix;
    public final ResultCallback receiver;

    public GetConditionalUserPropertiesTask(MeasurementDispatcher dispatcher, String origin, String prefix,
            ResultCallback receiver) {
        super(dispatcher, true);
        this.origin = origin;
        this.prefix = prefix;
        this.receiver = receiver;
    }

    @Override
    public void execute() throws RemoteException {
        MeasurementService service = dispatcher.sessionMonitor;
        ImageLoader.checkNotNull(service);
        service.getConditionalUserProperties(origin, prefix, receiver);
    }

    @Override
    public void cancel() {
        receiver.deliver(null);
    }
}
