package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Collection;
import java.util.HashSet;

/**
 * Stands in for the Facebook SDK's LoginManager and CallbackManager, whose login needs the SDK
 * started with a Facebook app id and the Facebook app or web login. It answers "signed out" (the
 * login fails) unless a test signs in by setting account; a login then succeeds with that token and
 * makes it the current one (FacebookSession).
 */
public final class FacebookLogin {
    /** The token that a test signs in with; null means every login fails. */
    public static volatile AccessToken account;

    private FacebookCallback<LoginResult> callback;

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Answers at once through the registered callback, as no login screen is shown. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = account;
        if (token == null) {
            callback.onError(new FacebookException("Facebook login is not available"));
            return;
        }
        FacebookSession.setCurrent(token);
        // All requested permissions count as granted, none denied; the SDK derives both sets from
        // the new token's permissions.
        callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), new HashSet<>()));
    }

    /** No login screen was started, so no result is this login's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void logOut() {
        // The SDK also clears the current Profile here.
        FacebookSession.setCurrent(null);
    }
}
