/*
 * Finishes a WebView HTTP authentication challenge with the credentials the user confirms in a
 * dialog.
 */
package unnamed;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

public final class AuthCallback implements AuthDialog.Listener {

    public final ContextualSearch owner;
    public final WebView webView;
    public final HttpAuthHandler authHandler;

    public AuthCallback(ContextualSearch owner, WebView webView, HttpAuthHandler authHandler) {
        this.owner = owner;
        this.webView = webView;
        this.authHandler = authHandler;
    }

    /** Answers the request and keeps the name and password for the host and realm. */
    @Override
    public void onOk(String host, String realm, String username, String password) {
        webView.setHttpAuthUsernamePassword(host, realm, username, password);
        // Resumes the waiting request with these credentials; they are stored first, so later
        // challenges for the same host and realm can find them.
        authHandler.proceed(username, password);
    }
}
