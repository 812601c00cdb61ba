/*
 * Runnable that reports the measurement service as disconnected to the connection's client. It
 * takes the context from the client's runtime, builds a ComponentName from that context and the
 * service class name, and passes both to the static
 * MeasurementServiceClient.onServiceDisconnected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class AppMeasurementBinder implements Runnable {
    public final MeasurementConnection connection;

    public AppMeasurementBinder(MeasurementConnection measurementConnection) {
        this.connection = measurementConnection;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.connection.client;
        // The client owner is cast to MeasurementRuntime; another owner type throws ClassCastException.
        Context context = ((MeasurementRuntime) client.runtime).context;
        ((MeasurementRuntime) this.connection.client.runtime).getClass();
        MeasurementServiceClient.onServiceDisconnected(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
