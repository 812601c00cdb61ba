package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stands in for the measurement library's event logger: on the runtime's worker it hands an event
 * to the measurement service through the runtime's service client, once that is connected.
 */
public final class EventLogger {
    private final MeasurementRuntime runtime;

    public EventLogger(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void logEvent(String origin, String name, Bundle params) {
        MeasurementServiceClient client = runtime.getServiceSession();
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        AppMetadata metadata = client.buildAppMetadata(true);
        runtime.getLogger().verbose.log(name, "Logging event");
        client.runWhenConnected(() -> {
            MeasurementService service = client.service;
            if (service == null) {
                runtime.getLogger().errorLog.log(name, "Discarding event; not connected to service");
                return;
            }
            try {
                service.logEvent(origin, name, copy, metadata);
                client.markServiceUsed();
            } catch (RemoteException e) {
                runtime.getLogger().errorLog.logPair(name, e, "Failed to send event to the service");
            }
        });
    }
}
