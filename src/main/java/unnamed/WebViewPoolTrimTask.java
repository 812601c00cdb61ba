/*
 * Trims WebViewPool.activeWebViews toward MAX_WEB_VIEWS by dropping cleared references and
 * releasing idle views.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps at most 10 live web views: gives back the oldest ones that no visible tab shows or is
 * about to show. Their holders keep the page to build it again when it is shown.
 */
public final class WebViewPoolTrimTask implements Runnable {
    public static final int MAX_WEB_VIEWS = 10;

    @Override
    public void run() {
        // Iterates over a copy, so removals from activeWebViews during the loop do not break the
        // iteration.
        ArrayList<WeakReference<MiWebView>> views = new ArrayList<>(WebViewPool.activeWebViews);
        int live = views.size();
        for (WeakReference<MiWebView> ref : views) {
            if (live <= MAX_WEB_VIEWS) {
                break;
            }
            MiWebView view = ref.get();
            if (view == null) {
                WebViewPool.activeWebViews.remove(ref);
                // Example: 13 entries, one cleared and two idle, drop to 12 and then 10, and the
                // loop stops. Views that are active, have no holder, or are their group's pending
                // view are skipped, so more than 10 can remain.
                live--;
            } else if (!view.isActiveView() && view.getMiViewHolder() != null
                    && (view.group == null || view != view.group.getPendingWebView())) {
                WebViewPool.releaseWebView(view);
                live--;
            }
        }
    }
}
