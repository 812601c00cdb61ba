/*
 * A measurement task that, when executed, passes its stored enabled flag to the dispatcher's
 * session monitor service to switch data collection on or off. It throws at once if that service
 * is not yet set.
 */
package unnamed;

import android.os.RemoteException;

public final class DataCollectionRequest extends MeasurementTask {
    public final MeasurementDispatcher owner;
    public final boolean enabled;

    public DataCollectionRequest(MeasurementDispatcher dispatcher, boolean enabled) {
        super(dispatcher, true);
        this.owner = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = this.owner.sessionMonitor;
        ImageLoader.checkNotNull(service);
        service.setDataCollectionEnabled(this.enabled);
    }
}
