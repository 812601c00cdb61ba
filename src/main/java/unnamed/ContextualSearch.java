/*
 * Keeps the pending SSL request in fields while its certificate is shown, then reopens the warning
 * or cancels the request. handleSslError fills view, handler, error and client and stores the
 * alert in the static dialog. completeRequest takes and clears those fields, so it acts once per
 * request and only after handleSslError.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.go.browser.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.text.DateFormat;

/**
 * The activity's dialogs about a page's security: the certificate of a page with an SSL error,
 * opened from the SSL warning, after which the warning shows again. (Its dialog context also
 * serves the HTTP authentication dialog.)
 */
public final class ContextualSearch {
    /** The certificate dialog on screen, or null. */
    public static Dialog dialog;

    public final ChromeActivity context;
    /** The SSL request whose certificate is shown. */
    public WebView sslView;
    public SslErrorHandler sslHandler;
    public SslError sslError;
    public MiWebViewClient sslClient;

    public ContextualSearch(ChromeActivity activity) {
        this.context = activity;
    }

    /** The SSL warning owner was answered: a certificate dialog opened from it closes too. */
    public static void dismissDialog(DialogInterface owner) {
        Dialog shown = dialog;
        // Nothing happens when owner is the stored dialog itself; the field is cleared before
        // dismiss so it never points to a closed dialog.
        if (shown != null && shown != owner) {
            dialog = null;
            shown.dismiss();
        }
    }

    /** Shows the certificate of the page that raised error; the warning comes back after it. */
    public void handleSslError(final Tab tab, WebView view, SslErrorHandler handler, SslError error, MiWebViewClient client) {
        sslView = view;
        sslHandler = handler;
        sslError = error;
        sslClient = client;
        SslCertificate certificate = error.getCertificate();
        StringBuilder message = new StringBuilder();
        // With no certificate the message stays empty; the validity range is added only when both
        // dates exist, as two default-style dates joined by " - ".
        if (certificate != null) {
            DateFormat format = DateFormat.getDateInstance();
            message.append(certificate.toString());
            if (certificate.getValidNotBeforeDate() != null && certificate.getValidNotAfterDate() != null) {
                message.append(format.format(certificate.getValidNotBeforeDate())).append(" - ")
                        .append(format.format(certificate.getValidNotAfterDate()));
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.view_certificate)
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The dialog is passed so completeRequest dismisses it and shows the
                        // warning again.
                        completeRequest(tab, true, d);
                    }
                })
                .setOnCancelListener(new CancelDismissListener(this, tab))
                .show();
    }

    /**
     * Ends the certificate view of the pending SSL request: the warning is shown again, or, when
     * the user backed out, the request is cancelled like the warning's cancel. closing is the
     * dialog still to close, null when it closed itself.
     */
    public void completeRequest(Tab tab, boolean showWarning, DialogInterface closing) {
        // Closing is null when the dialog already went away; dialog is cleared either way.
        if (closing != null) {
            closing.dismiss();
        }
        dialog = null;
        MiWebViewClient client = sslClient;
        SslErrorHandler handler = sslHandler;
        // A repeated call, or one before handleSslError, finds these null and stops after clearing
        // the dialog.
        if (client == null || handler == null) {
            return;
        }
        sslClient = null;
        sslHandler = null;
        client.sslDialogShowing = false;
        if (showWarning) {
            client.onReceivedSslError(sslView, handler, sslError);
        } else {
            handler.cancel();
            // On back-out the handler is cancelled, the tab drops to security level 1 with no SSL
            // error, and the pending SSL state is resolved with false.
            tab.securityLevel = 1;
            tab.sslError = null;
            MiWebViewClient.resolvePendingSsl(client, false);
        }
        sslView = null;
        sslError = null;
    }
}
