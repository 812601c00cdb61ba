/*
 * Rx consumer that stores the received SubscribePlan on the owner, injects its script into the web
 * view with a result callback and marks the owner injected.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;
import io.reactivex.functions.Consumer;

public final class WebViewInjectorConsumer implements Consumer {
    public final PlaylistLoader.LoadErrorHandler holder;
    public final WebView webView;

    public WebViewInjectorConsumer(PlaylistLoader.LoadErrorHandler callback, WebView webView) {
        this.holder = callback;
        this.webView = webView;
    }

    @Override
    public final void accept(Object obj) {
        holder.owner.scriptConfig = (SubscribePlan) obj;
        Log.d("YTMDetail", "injectJS");
        Analytics.injectScript(this.webView, holder.owner.scriptConfig.script, new JsResultCallback(this.holder));
        // The flag is set right after the injection call, before any script result arrives.
        holder.owner.injected = true;
    }
}
