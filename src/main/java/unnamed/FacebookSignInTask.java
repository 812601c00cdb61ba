/*
 * Signs in with Facebook login as account type 2. signIn opens the login, and the activity must
 * pass its results on through onActivityResult. The login then calls onSuccess, onCancel or
 * onError, which report to the SignInTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

/**
 * Sign-in with a Facebook account (account type 2) through Facebook login, which asks for the
 * user's public profile and e-mail address.
 */
public final class FacebookSignInTask extends SignInTask implements FacebookCallback<LoginResult> {
    private static final List<String> PERMISSIONS = Arrays.asList("public_profile", "email");

    private final FacebookLogin login = new FacebookLogin();

    public FacebookSignInTask(Activity activity, SignInListener listener) {
        super(activity, listener, 2);
        // Registered once here, so every result of this login object reaches this task.
        login.registerCallback(this);
    }

    @Override
    public void signIn() {
        login.logInWithReadPermissions(activity, PERMISSIONS);
    }

    /** Facebook keeps its login: a current token that has not expired is still signed in. */
    @Override
    public void silentSignIn() {
        AccessToken token = FacebookSession.getCurrent();
        if (token != null && !token.isExpired()) {
            // With no token, or an expired one, nothing is reported, not even a failure.
            onSignedIn();
        }
    }

    @Override
    public void signOut() {
        login.logOut();
        // Reported at once, without waiting for anything after logOut.
        onSignedOut();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this call the login never hears of the result, and none of the callbacks below
        // runs.
        login.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult result) {
        onSignedIn();
    }

    /** The user left the login; nothing to report. */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Logger.error("FacebookSignInTask", "login failed", error);
        onSignInFailed();
    }
}
