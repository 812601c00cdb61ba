package unnamed;

import android.os.RemoteException;

/**
 * Stands in for the measurement library's dispatcher task that asks the measurement service for
 * the origin's user properties whose names start with the prefix (internal ones only when asked);
 * the answer goes to the receiver, or null if the task is cancelled.
 */
public final class GetUserPropertiesTask extends MeasurementTask {
    public final String origin;
    public final String prefix;
    public final boolean includeInternal;
    public final ResultCallback receiver;

    public GetUserPropertiesTask(MeasurementDispatcher dispatcher, String origin, String prefix,
            boolean includeInternal, ResultCallback receiver) {
        super(dispatcher, true);
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void execute() throws RemoteException {
        MeasurementService service = dispatcher.sessionMonitor;
        ImageLoader.checkNotNull(service);
        service.getUserProperties(origin, prefix, includeInternal, receiver);
    }

    @Override
    public void cancel() {
        receiver.deliver(null);
    }
}
