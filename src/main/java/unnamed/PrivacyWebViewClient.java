/*
 * Routes WebView load errors to the activity's errorPageHelper, passing the view, the platform
 * error code and the URL of the failing request.
 */
package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.privacy.PrivacyShowActivity;

/**
 * WebViewClient of the privacy page screen: when the page itself fails to load, the screen's
 * error page is shown in its place (its script talks back through the errorPageController bridge).
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyShowActivity activity;

    public PrivacyWebViewClient(PrivacyShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors of subresources such as images or scripts are ignored; only a failed main
        // document replaces the page.
        if (request.isForMainFrame()) {
            activity.errorPageHelper.showErrorPage(view, error.getErrorCode(), request.getUrl().toString());
        }
    }
}
