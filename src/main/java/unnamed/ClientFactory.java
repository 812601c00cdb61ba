/*
 * Builds the ServiceClient for a Google Play services Api, passing on the context, looper,
 * settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientFactory extends Api.AbstractClientBuilder<ServiceClient, GmsOptions> {

    @Override
    public final ServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings, GmsOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options are cast here but are not passed to the client.
        GmsOptions gmsOptions = (GmsOptions) options;
        return new ServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
