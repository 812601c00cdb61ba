/*
 * Passes the dialog's cancel on to the WebView: onCancel calls HttpAuthHandler.cancel, which
 * aborts that authentication request instead of answering it with credentials.
 */
package unnamed;

import android.webkit.HttpAuthHandler;

/**
 * Cancels the HTTP authentication request when its dialog is cancelled.
 */
public final class AuthCancelCallback implements AuthDialog.CancelListener {
    public final ContextualSearch owner;
    public final HttpAuthHandler authHandler;

    public AuthCancelCallback(ContextualSearch owner, HttpAuthHandler authHandler) {
        this.owner = owner;
        this.authHandler = authHandler;
    }

    @Override
    public void onCancel() {
        authHandler.cancel();
    }
}
