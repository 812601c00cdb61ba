/*
 * A web page fragment for the home pager whose web view callbacks do three things. They pass page
 * start and finish events to WebViewUtils, open new windows from the hosting activity's current
 * tab, and send link clicks to the browser once the view has history of its own. Every callback
 * reaches the activity through homePageController, so that field must be set before the web view
 * starts loading.
 */
package miui.globalbrowser.homepage;

import android.os.Message;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.util.HashMap;

import miui.globalbrowser.common_business.enhancewebview.EHWebViewFragment;

import unnamed.ActivityDelegate;
import unnamed.WebViewListener;
import unnamed.WebViewUtils;

public class HomeWebFragment extends EHWebViewFragment {
    public static final int DEFAULT_INDEX2 = 0;
    /**
     * Set by HomePageController, and each callback casts its host to ActivityDelegate.
     */
    public HomePageController homePageController;

    @Override 
    public void setupWebView() {
        // Replaces the container's callbacks with this fragment's own set.
        webContainer.callbacks = new WebViewCallbacks();
    }

    public final class WebViewCallbacks implements WebViewListener {

        @Override
        public final void onPageFinished(WebView webView) {
            WebViewUtils.handlePageFinished(webView);
        }

        @Override
        public final boolean onCreateWindow(WebView webView, boolean z, Message message) {
            ChromeActivity activity = ((ActivityDelegate) HomeWebFragment.this.homePageController.host).activity;
            return WebViewUtils.createWindow(activity, activity.getCurrentTab(), webView, z, message);
        }

        @Override
        public final void onPageStarted(WebView webView) {
            WebViewUtils.handlePageStarted(webView);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Links are only taken over once the web view has its own history.
            boolean emptyHistory;
            // A null view, an empty history, or a single entry showing about:blank all count as no
            // history, and a NullPointerException while reading the history counts the same.
            if (webView != null) {
                try {
                    emptyHistory = webView.copyBackForwardList().getSize() == 0
                            || (webView.copyBackForwardList().getSize() == 1
                                    && "about:blank".equals(webView.getUrl()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    emptyHistory = true;
                }
            } else {
                emptyHistory = true;
            }
            if (emptyHistory) {
                // Returning false lets the WebView load the URL itself, for example on the page's
                // first load into a fresh view.
                return false;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Referer", webView.getUrl());
            ((ActivityDelegate) HomeWebFragment.this.homePageController.host).loadUrl(url);
            // Returning true cancels the in-view load, because the URL was handed to the
            // delegate's loadUrl instead.
            return true;
        }
    }
}
