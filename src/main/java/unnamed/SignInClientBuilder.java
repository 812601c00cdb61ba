/*
 * Client builder for the Google Sign-In API. The Play services API framework calls buildClient,
 * which passes the context, looper, client settings, sign-in options and both connection listeners
 * unchanged to a new zzg.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientBuilder extends Api.AbstractClientBuilder<zzg, GoogleSignInOptions>
{
    @Override
    public final zzg buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final GoogleSignInOptions apiOptions, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The options already arrive typed as GoogleSignInOptions, so this cast cannot fail.
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)apiOptions;
        return new zzg(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, failedListener);
    }
}
