package unnamed;

import android.util.Log;
import android.webkit.WebView;
import io.reactivex.functions.Consumer;

/**
 * Stores the received script config on the page callback's owner, injects its script, then marks
 * the page injected.
 */
public final class WebViewInjectorConsumer implements Consumer {
    public final YtmDetailController.PageCallback holder;
    public final WebView webView;

    public WebViewInjectorConsumer(YtmDetailController.PageCallback callback, WebView webView) {
        this.holder = callback;
        this.webView = webView;
    }

    @Override
    public final void accept(Object obj) {
        // The config is stored before injection so the result callback can read it.
        holder.this$0.scriptConfig = (ScriptConfig) obj;
        Log.d("YTMDetail", "injectJS");
        Analytics.injectScript(this.webView, holder.this$0.scriptConfig.script, new InjectResultCallback(this.holder));
        holder.this$0.injected = true;
    }
}
