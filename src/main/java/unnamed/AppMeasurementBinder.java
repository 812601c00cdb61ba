package unnamed;

import android.content.ComponentName;
import android.content.Context;

/**
 * Reports a disconnect of the measurement service component to the client.
 */
public final class AppMeasurementBinder implements Runnable {
    public final MeasurementConnection connection;

    public AppMeasurementBinder(MeasurementConnection measurementConnection) {
        this.connection = measurementConnection;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.connection.client;
        // The client owner is cast to TokenStore; another owner type throws ClassCastException.
        Context context = ((TokenStore) client.owner).context;
        ((TokenStore) this.connection.client.owner).getClass();
        MeasurementServiceClient.onServiceDisconnected(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
