package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Stands in for Play services' sign-in client (SignInClientImpl), which the copied builder
 * (ClientFactory) makes from the client settings alone; the served version's constructor takes
 * the sign-in options as well. It binds the sign-in service (service id 44) and talks to it
 * through SignInServiceProxy.
 */
public final class ServiceClient extends GmsClient<IInterface> {
    private static final int SIGN_IN_SERVICE_ID = 44;

    public ServiceClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, SIGN_IN_SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    /** A binder of this process answers with its own object; any other goes through the proxy. */
    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof SignInService ? local : new SignInServiceProxy(binder);
    }
}
