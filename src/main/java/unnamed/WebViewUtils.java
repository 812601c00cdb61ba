/*
 * Shared logic for home-page web views. When a page starts and when it finishes, the night-mode
 * filter is applied from the current preference. For a new window, createWindow hands the opener a
 * throwaway WebView. Its WindowCatcher client opens the first URL it sees as a tab next to the
 * parent tab, then stops and destroys the throwaway view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Shared handling of embedded web views of the home page: night mode for their pages, and new
 * windows opened as browser tabs.
 */
public final class WebViewUtils {

    public static void handlePageStarted(WebView webView) {
        // The preference is read at both start and finish, so the filter follows a night-mode
        // change made while the page loaded.
        applyNightMode(webView);
    }

    public static void handlePageFinished(WebView webView) {
        applyNightMode(webView);
    }

    public static void applyNightMode(WebView webView) {
        if (PrefsHolder.Holder.INSTANCE.isNightMode()) {
            Analytics.enableFilter(webView);
        } else {
            Analytics.disableFilter(webView);
        }
    }

    /**
     * A window that the user opened (a link with a target) becomes a new tab after tab: a
     * short-lived web view takes the window's first URL and hands it to the tab.
     */
    public static boolean createWindow(ChromeActivity activity, Tab tab, WebView webView, boolean isUserGesture, Message resultMsg) {
        // Without a user gesture or a WebViewTransport the method returns false, which tells the
        // web view that no window was made.
        if (!isUserGesture || resultMsg == null || !(resultMsg.obj instanceof WebView.WebViewTransport)) {
            return false;
        }
        WebView catcher = new WebView(webView.getContext());
        catcher.setWebViewClient(new WindowCatcher(activity, tab));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(catcher);
        // sendToTarget delivers the transport, now holding catcher, back to the opener, which then
        // loads the new window's URL into catcher.
        resultMsg.sendToTarget();
        return true;
    }

    /** Opens the first URL of a new window in a tab, then throws the window away. */
    public static final class WindowCatcher extends WebViewClient {
        public final ChromeActivity activity;
        public final Tab parent;
        public boolean done;

        public WindowCatcher(ChromeActivity activity, Tab parent) {
            this.activity = activity;
            this.parent = parent;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            open(view, request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            open(view, url);
        }

        public void open(WebView view, String url) {
            // shouldOverrideUrlLoading and onPageStarted can both fire for one navigation; done
            // lets only the first of them open a tab.
            if (done) {
                return;
            }
            done = true;
            // The launcher follows the activity's incognito state. With no launcher no tab opens,
            // but the window is still torn down.
            TabLaunchHandler.Launcher launcher = activity.getTabCreator(activity.isIncognito());
            if (launcher != null) {
                launcher.launchTab(new LoadUrlParams(url, 0), TabModel.TabLaunchType.FROM_LINK, parent, null);
            }
            view.stopLoading();
            // Destroy is posted so it runs after the current client callback has returned.
            view.post(view::destroy);
        }
    }
}
