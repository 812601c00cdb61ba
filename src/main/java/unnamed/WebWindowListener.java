/*
 * Receives a web view's requests about its window: opening a new one for a result message,
 * closing, taking focus, and deciding whether a link is handled outside the view.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebView;

/**
 * Handles what an embedded web view's page asks of its window: opening and closing windows,
 * focus, and links it should not load itself.
 */
public interface WebWindowListener {
    /** True if a window was opened for resultMsg. */
    boolean createWindow(WebView view, boolean isUserGesture, Message resultMsg);

    void closeWindow(WebView view);

    void requestFocus(WebView view);

    /** True if the link was handled and the view must not load it. */
    boolean overrideUrlLoading(WebView view, String url);
}
