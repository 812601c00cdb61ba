/*
 * A Runnable that asks the bound measurement service for the conditional properties of an origin
 * and a property name. It converts the reply to a list of bundles and hands that list to the
 * receiver through the runtime's utils. The runtime logger records both a missing connection and a
 * remote failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ConditionalPropertiesTask implements Runnable {

    public final MeasurementServiceClient client;
    public final String origin;
    public final String propertyName;
    public final AppMetadata appMetadata;
    public final ResultCallback receiver;

    public ConditionalPropertiesTask(MeasurementServiceClient client, String origin, String propertyName, AppMetadata appMetadata, ResultCallback receiver) {
        this.client = client;
        this.origin = origin;
        this.propertyName = propertyName;
        this.appMetadata = appMetadata;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // Starts empty, so both the not-connected path and the remote-exception path deliver an
        // empty list.
        ArrayList<Bundle> list = new ArrayList<>();

        try {
            MeasurementService service = this.client.service;
            // A null service means the client is not connected; the return below still runs the
            // finally block.
            if (service == null) {
                ((MeasurementRuntime) this.client.runtime).getLogger().errorLog
                        .logPair(this.origin, this.propertyName, "Failed to get conditional properties; not connected to service");
                return;
            }
            // appMetadata must be non-null before the remote call is made.
            ImageLoader.checkNotNull(this.appMetadata);
            list = BundleConverter.toBundleList(service.getConditionalProperties(this.origin, this.propertyName, this.appMetadata));
            // Reached only after a successful call, so a failed call never marks the service as
            // used.
            this.client.markServiceUsed();
        } catch (RemoteException e) {
            ((MeasurementRuntime) this.client.runtime).getLogger().errorLog
                    .logTriple("Failed to get conditional properties; remote exception", this.origin, this.propertyName, e);
        } finally {
            // The receiver always gets a result, empty when the call failed
            ((MeasurementRuntime) this.client.runtime).getUtils().sendBundleList(this.receiver, list);
        }
    }
}
