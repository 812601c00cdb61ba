/*
 * Called with the account once silent sign-in ends. A null account is ignored; any other account
 * makes the shared SignInManager instance run its sign-in handling.
 */
package com.miui.org.chromium.chrome.browser;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import unnamed.SignInManager;
import unnamed.SilentSignInCallback;

/**
 * Ends the main window's silent Google sign-in: when it brought the account back, the user's sync
 * settings are read again.
 */
public final class SignInCompletionCallback implements SilentSignInCallback {
    @Override
    public void onSilentSignIn(GoogleSignInAccount account) {
        if (account != null) {
            SignInManager.getInstance().onSignIn();
        }
    }
}
