package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stands in for the measurement library's connection to the in-app measurement service: it hands
 * the connected service, or the disconnect, to its client on the runtime's worker. Only a service
 * in this process (a binder that is itself a MeasurementService) can be used here.
 */
public final class MeasurementConnection implements ServiceConnection {
    public final MeasurementServiceClient client;

    public MeasurementConnection(MeasurementServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        MeasurementService service = binder instanceof MeasurementService ? (MeasurementService) binder : null;
        client.runtime.getWorker().post(() -> client.onConnected(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.runtime.getWorker().post(new AppMeasurementBinder(this));
    }
}
