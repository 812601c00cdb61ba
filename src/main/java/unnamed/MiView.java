/*
 * Describes the surface shared by web and native pages, so a tab can treat both alike. Default
 * methods supply the shared behaviour: onLoadUrl forwards to loadUrl, and isNotLoading treats
 * progress 100 as finished. The hooks onPrepareTab and onHide do nothing unless a view overrides
 * them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;

import com.miui.org.chromium.chrome.browser.webview.MiViewHolder;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

/**
 * A page view of a tab: a web view (MiWebView) or a native page (HomeView), held by a
 * MiViewHolder inside the tab's MiWebViewGroup. The getters and load/reload have WebView's
 * meaning.
 */
public interface MiView {

    String getUrl();

    String getTitle();

    Bitmap getFavicon();

    SslCertificate getCertificate();

    /** Load progress, 0 to 100. */
    int getProgress();

    void reload();

    void loadUrl(String url);

    /** Top padding that the page's holder gives it, to keep it below the toolbar. */
    int getTopPadding();

    MiViewHolder getMiViewHolder();

    void setMiViewHolder(MiViewHolder holder);

    void setMiWebViewGroup(MiWebViewGroup group);

    /**
     * Asked by the holder to show url. A native page loads it; a web view, which gets its URL by
     * loadUrl, overrides this.
     */
    default void onLoadUrl(String url) {
        loadUrl(url);
    }

    /** Called before the tab reports a page of this view as loaded. */
    default void onPrepareTab() {
    }

    default void onHide() {
    }

    /** Whether this is the home page with its home tab selected. */
    default boolean isHomeTabSelected() {
        return false;
    }

    /**
     * Whether this view is the page shown by a visible tab. isReady and isActiveView ask the same;
     * each view implements one of them.
     */
    default boolean isReady() {
        // The two defaults call each other, so every implementation must override at least one of
        // them, or a call never returns.
        return isActiveView();
    }

    default boolean isActiveView() {
        return isReady();
    }

    default boolean isNotLoading() {
        // Progress 99 counts as still loading; 100 or more counts as done.
        return getProgress() >= 100;
    }
}
