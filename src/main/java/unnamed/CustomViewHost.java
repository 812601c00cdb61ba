/*
 * Callers pass the page's view, its requested orientation and the callback to report when it is
 * hidden.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows the full-screen view (video) that a page asks for over the window.
 */
public interface CustomViewHost {
    void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
