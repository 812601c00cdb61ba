/*
 * Measurement task that, when executed, sends the record name and payload to the dispatcher's
 * measurement service.
 */
package unnamed;

import android.os.RemoteException;

public final class HealthDataTask extends MeasurementTask {

    public final Object payload;
    public final String recordName;
    public final MeasurementDispatcher client;

    public HealthDataTask(MeasurementDispatcher recordingClient, String str, Object obj) {
        // The false flag is passed to the base task as given.
        super(recordingClient, false);
        this.recordName = str;
        this.client = recordingClient;
        this.payload = obj;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service;
        service = client.sessionMonitor;
        ImageLoader.ensureNotNull(service);

        String timeUnit = this.recordName;
        Object payload = this.payload;

        // Only the payload travels in a filled ObjectWrapper; the two trailing wrappers carry
        // null.
        service.logHealthData(5, timeUnit, new ObjectWrapper<>(payload), new ObjectWrapper<>(null), new ObjectWrapper<>(null));
    }
}
