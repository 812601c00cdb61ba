/*
 * JavaScript bridge object. isNightMode reads the shared PrefsHolder setting on each call, so a
 * page always gets the current value.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;

/**
 * Lets a page (window.nightModeJsCallback) ask whether the browser is in night mode, to pick its
 * own colours.
 */
public final class NightModeJsCallback {
    public final MiWebView webView;

    public NightModeJsCallback(MiWebView webView) {
        this.webView = webView;
    }

    /**
     * Only methods with this annotation can be called from page script.
     */
    @JavascriptInterface
    public boolean isNightMode() {
        return PrefsHolder.Holder.INSTANCE.isNightMode();
    }
}
