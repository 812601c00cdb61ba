/*
 * Runs one of two read requests against the dispatcher's measurement service. Mode 0 asks for the
 * current screen class, and every other mode asks for the app instance id. In both cases the
 * callback is handed to the service to answer, and cancelling delivers null to the callback.
 */
package unnamed;

import android.os.RemoteException;

public final class AnalyticsQuery extends MeasurementTask {
    public final MeasurementDispatcher owner;
    public final int mode;
    public final ResultCallback callback;

    public AnalyticsQuery(MeasurementDispatcher dispatcher, ResultCallback callback, int mode) {
        super(dispatcher, true);
        this.owner = dispatcher;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (this.mode) {
            case 0:
                MeasurementService service = this.owner.sessionMonitor;
                // Throws at once if the dispatcher has no session monitor yet, so execute must
                // only run once that service is set.
                ImageLoader.checkNotNull(service);
                service.getCurrentScreenClass(this.callback);
                return;
            default:
                MeasurementService service2 = this.owner.sessionMonitor;
                ImageLoader.checkNotNull(service2);
                service2.getAppInstanceId(this.callback);
                return;
        }
    }

    @Override
    public final void cancel() {
        switch (this.mode) {
            case 0:
                this.callback.deliver(null);
                return;
            default:
                this.callback.deliver(null);
                return;
        }
    }
}
