/*
 * Takes the loaded script and evaluates it in the helper's weakly held web view, ignoring the
 * result. If the reference is unset or the view has been collected, the script is dropped.
 */
package unnamed;

import android.webkit.WebView;

import io.reactivex.functions.Consumer;

/**
 * Runs the downloader script in the page's web view, if that is still there.
 */
public final class JsDownloaderConsumer implements Consumer<String> {
    public final JsDownloaderHelper helper;

    public JsDownloaderConsumer(JsDownloaderHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(String script) {
        WebView view = helper.webViewRef != null ? helper.webViewRef.get() : null;
        if (view != null) {
            view.evaluateJavascript(script, null);
        }
    }
}
