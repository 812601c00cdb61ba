/*
 * Runs the read-mode script in the WebView's current page; the null callback means the script's
 * return value is dropped.
 */
package unnamed;

import android.webkit.WebView;

/**
 * Runs the read-mode extraction script (ReadModeScriptInjector) in a tab's committed page; the
 * page hands its title and text to the tab's "readmode" interface, which offers read mode.
 */
public final class JsUtil {
    public static void prepare(WebView webView) {
        webView.evaluateJavascript(ReadModeScriptInjector.SCRIPT, null);
    }
}
