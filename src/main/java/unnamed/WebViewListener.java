/*
 * Callbacks the screen of an embedded web view implements. The two boolean methods report whether
 * the listener took over window creation or link loading.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebView;

/**
 * Page and navigation events of an embedded web view, for the screen that shows it.
 */
public interface WebViewListener {
    void onPageStarted(WebView webView);

    void onPageFinished(WebView webView);

    /** True if a window was opened for resultMsg. */
    boolean onCreateWindow(WebView webView, boolean isUserGesture, Message resultMsg);

    /** True if the link was handled and the view must not load it. */
    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
