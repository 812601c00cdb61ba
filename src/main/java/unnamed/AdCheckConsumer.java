/*
 * Last step of the ad-check chain: runs each script that AdCheckSource emits in the page.
 */
package unnamed;

import android.webkit.WebView;

import io.reactivex.functions.Consumer;

/**
 * Runs the ad check script of AdCheckSource in the page.
 */
public final class AdCheckConsumer implements Consumer<String> {
    public final WebView webView;

    public AdCheckConsumer(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void accept(String script) {
        // The callback is null, so the script's return value is ignored; finds reach the app only
        // through the adChecker bridge.
        Analytics.evaluateJavascript(webView, script, null);
    }
}
