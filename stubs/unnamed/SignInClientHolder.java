package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Play services' GoogleSignInClient and for GoogleSignIn.getSignedInAccountFromIntent
 * (the result of its sign-in screen), which need Play services on the device. It answers "signed
 * out" unless a test signs in by setting account; a sign-in then succeeds with that account and
 * saves it in the library's Storage, where the library keeps the signed-in account.
 */
public final class SignInClientHolder {
    /** Action of the sign-in screen's intent, as the library names it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /** The account that a test signs in with; null means every sign-in fails. */
    public static volatile GoogleSignInAccount account;

    public final Context context;
    public final GoogleSignInOptions options;

    public SignInClientHolder(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        // The library's intent also names its sign-in activity and carries the options as an
        // extra; this one carries neither.
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return signIn(CommonStatusCodes.SIGN_IN_REQUIRED);
    }

    /** The account that the sign-in screen handed back in data (null when it was left). */
    public Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        // The library reads the account and status that the screen put into data; here data's
        // contents are ignored and only account decides.
        return signIn(GoogleSignInStatusCodes.SIGN_IN_FAILED);
    }

    public Task<Void> signOut() {
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }

    private Task<GoogleSignInAccount> signIn(int failureCode) {
        GoogleSignInAccount signedIn = account;
        if (signedIn == null) {
            return Tasks.forException(new ApiException(new Status(failureCode)));
        }
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(signedIn, options);
        return Tasks.forResult(signedIn);
    }
}
