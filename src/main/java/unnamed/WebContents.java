/*
 * Static wrapper around WebView.evaluateJavascript.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * The content side of a tab: handed to Tab.attachContentView when a tab is set up, which builds
 * the tab's web view group; scripts run in a tab's web views through evaluateJavascript.
 */
public final class WebContents {

    /** Runs script in view's current page; callback (may be null) gets the result as JSON. */
    public static void evaluateJavascript(WebView view, String script, ValueCallback<String> callback) {
        // Like every WebView call, this must run on the view's UI thread; the result arrives later
        // through callback.
        view.evaluateJavascript(script, callback);
    }
}
