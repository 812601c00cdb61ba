package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for the measurement library's service-client task that fetches the origin's
 * conditional user properties whose names start with the prefix into a reference, then wakes the
 * thread waiting on it. The reference gets an empty list when there is no service or the call fails.
 */
public final class ServiceTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AtomicReference resultRef;
    public final String origin;
    public final String prefix;
    public final AppMetadata metadata;

    public ServiceTask(MeasurementServiceClient client, AtomicReference resultRef, String origin, String prefix,
            AppMetadata metadata) {
        this.client = client;
        this.resultRef = resultRef;
        this.origin = origin;
        this.prefix = prefix;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        synchronized (resultRef) {
            try {
                MeasurementService service = client.service;
                if (service == null) {
                    client.runtime.getLogger().errorLog
                            .logPair(origin, prefix, "Failed to get conditional properties; not connected to service");
                    resultRef.set(Collections.emptyList());
                    return;
                }
                resultRef.set(service.getConditionalProperties(origin, prefix, metadata));
                client.markServiceUsed();
            } catch (RemoteException e) {
                client.runtime.getLogger().errorLog
                        .logTriple("Failed to get conditional properties; remote exception", origin, prefix, e);
                resultRef.set(Collections.emptyList());
            } finally {
                resultRef.notify();
            }
        }
    }
}
