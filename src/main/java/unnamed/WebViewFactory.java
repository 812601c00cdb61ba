/*
 * Thin wrappers over WebViewPool for making and releasing the web views of tabs. An instance only
 * stores a context for callers to read.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

/**
 * Makes and destroys the web views of tabs through WebViewPool. An instance carries the context
 * that a window's web views (or the read-mode page's) are made with.
 */
public class WebViewFactory {
    public final Context context;

    public WebViewFactory(Context context) {
        this.context = context;
    }

    /** A new web view for group, set up with the tab's clients. */
    public static MiWebView create(MiWebViewGroup group, Context context, WebViewClient client,
            WebChromeClient chromeClient) {
        // Calls WebViewPool.createWebView directly, so a view made here behaves the same as one
        // made through the pool.
        return WebViewPool.createWebView(group, context, client, chromeClient);
    }

    /** Detaches view from its page holder (which keeps its URL, title and state) and destroys it. */
    public static void destroy(MiWebView view) {
        // Calls WebViewPool.releaseWebView, the same method WebViewPoolTrimTask uses to drop
        // views.
        WebViewPool.releaseWebView(view);
    }
}
