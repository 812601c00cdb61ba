/*
 * Lets a page script register named handlers and lets app code call them. registerCallback stores
 * pairs of event and function, and invokeCallback looks one up and runs it in innerWebView on the
 * main thread.
 */
package miui.globalbrowser.news.infoflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;

/**
 * Holder of the web info-flow page: the inner web view and the "infoFlow" bridge through which the
 * page registers functions that the app calls (for example "refresh"), and whether the info-flow
 * tab is the selected one.
 */
public class InfoFlowWebView extends FrameLayout {
    public SafeWebView innerWebView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final JsBridge jsBridge = new JsBridge();
    public boolean destroyed;
    public boolean tabSelected;

    public InfoFlowWebView(Context context) {
        super(context);
    }

    public void setSelectedInfoFlowTab(boolean selected) {
        this.tabSelected = selected;
    }

    /** The page's side of the bridge. */
    public final class JsBridge {
        /** Name of an app event to the page's script function that handles it. */
        public final ConcurrentHashMap<String, String> callbacks = new ConcurrentHashMap<>();

        @JavascriptInterface
        public void registerCallback(String name, String function) {
            // Script calls arrive off the main thread, which is why the map is concurrent; an
            // empty function unregisters the name.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (TextUtils.isEmpty(function)) {
                callbacks.remove(name);
            } else {
                callbacks.put(name, function);
            }
        }

        /** Calls the page's function for the event with the data as a string argument. */
        public void invokeCallback(Object data, String name) {
            final String function = callbacks.get(name);
            if (TextUtils.isEmpty(function)) {
                return;
            }
            // JSONObject.quote turns the data into a string literal. Data 5 with function
            // "onRefresh" runs onRefresh("5"), and null data gives onRefresh() with no argument.
            final String argument = data == null ? "" : JSONObject.quote(String.valueOf(data));
            // evaluateJavascript is a main-thread call. destroyed and innerWebView are checked
            // when the post runs, not when it was queued.
            handler.post(() -> {
                if (!destroyed && innerWebView != null) {
                    innerWebView.evaluateJavascript(function + "(" + argument + ")", null);
                }
            });
        }
    }
}
