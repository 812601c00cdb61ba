package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Hears how a silent Google sign-in ended.
 */
public interface SilentSignInCallback {
    /** account is null when the silent sign-in failed. */
    void onSilentSignIn(GoogleSignInAccount account);
}
