package unnamed;

import com.facebook.AccessToken;

/**
 * Stands in for the Facebook SDK's store of the current access token
 * (AccessToken.getCurrentAccessToken / setCurrentAccessToken), which needs the SDK started with a
 * Facebook app id. It holds the token that a login gave (FacebookLogin) or that a test sets; null
 * means signed out.
 */
public final class FacebookSession {
    private static volatile AccessToken current;

    private FacebookSession() {
    }

    public static AccessToken getCurrent() {
        return current;
    }

    public static void setCurrent(AccessToken token) {
        // Memory only; the SDK also caches and broadcasts the token.
        current = token;
    }
}
