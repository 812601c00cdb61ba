/*
 * Creates and tears down the browser's MiWebView instances. obtain always builds a new view,
 * wiring delegating clients, settings, JavaScript bridges, a context menu and an error-page
 * helper, and then records a weak reference in activeWebViews. Once more than 10 are tracked, a
 * trim task is posted. recycle copies the page's URL, title and saved history into the view
 * holder, drops the tracking entry and destroys the view. All state here is static and shared by
 * every tab.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageController;
import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageHelper;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * WebView pool
 */
public final class WebViewPool {
    /**
     * Read only at creation time, so it reaches views created after it is set; when null, no
     * download listener is attached.
     */
    public static DownloadListener downloadListener;
    /**
     * Weak references keep this list from holding views alive. Entries leave only through
     * releaseWebView, so references that were already cleared still count toward the trim
     * threshold.
     */
    public static LinkedList<WeakReference<MiWebView>> activeWebViews = new LinkedList<>();
    /** The factory of the current browser window, set when its tabs are set up. */
    public static WebViewFactory factory;

    /** A new web view for a page of miWebViewGroup (see createWebView). */
    public static MiWebView obtain(MiWebViewGroup miWebViewGroup, Context context, WebViewClient webViewClient,
            WebChromeClient webChromeClient) {
        // There is no reuse; each call constructs a fresh MiWebView.
        return createWebView(miWebViewGroup, context, webViewClient, webChromeClient);
    }

    /** Gives back a page's web view; its holder keeps the page (see releaseWebView). */
    public static void recycle(MiWebView miWebView) {
        releaseWebView(miWebView);
    }

    /**
     * Requires a context that is a ChromeActivity (the cast below throws ClassCastException
     * otherwise) and a group whose getTab returns a tab, which is used for the read-mode bridge
     * and the context menu.
     */
    public static MiWebView createWebView(
        MiWebViewGroup miWebViewGroup,
        Context context,
        WebViewClient webViewClient,
        WebChromeClient webChromeClient
    ) {

        MiWebView miWebView = new MiWebView(context, false);
        miWebView.setWebChromeClient(new DelegatingWebChromeClient(webChromeClient, miWebViewGroup));
        miWebView.setWebViewClient(new DelegatingWebViewClient(webViewClient));

        miWebView.setScrollbarFadingEnabled(true);
        miWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        miWebView.setMapTrackballToArrowKeys(false);

        if (downloadListener != null) {
            miWebView.setDownloadListener(downloadListener);
        }

        miWebView.addJavascriptInterface(new AppInfoJsInterface(), "mint");
        miWebView.addJavascriptInterface(new NightModeJsCallback(miWebView), "nightModeJsCallback");
        miWebView.addJavascriptInterface(miWebViewGroup.getTab().readModeData, "readmode");
        miWebView.addJavascriptInterface(AdCheckHelper.getInstance().jsBridge, "adChecker");
        miWebView.addJavascriptInterface(
                JsDownloaderHelper.getInstance().new DownloaderJsInterface(miWebView), "downloader"
        );

        miWebView.addJavascriptInterface(
                new JsBridge(context.getApplicationContext(),
                        new ChannelSupplier(2, miWebView)), "miui"
        );

        // The zoom settings below are applied after this, so any value it sets for those two
        // options is overwritten.
        PrefsHolder.SettingsHolder.INSTANCE.applyTo(miWebView);

        miWebView.getSettings().setBuiltInZoomControls(true);
        PackageManager packageManager = context.getPackageManager();
        boolean hasMutilTouch = packageManager
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) ||
                packageManager
                        .hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
        // On-screen zoom buttons appear only when the device reports neither multitouch feature. A
        // typical multitouch phone therefore gets pinch zoom without buttons.
        miWebView.getSettings().setDisplayZoomControls(!hasMutilTouch);

        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies follow the global accept-cookie setting at the moment the view is
        // created.
        cookieManager.setAcceptThirdPartyCookies(miWebView, cookieManager.acceptCookie());

        MiWebView.setWebContentsDebuggingEnabled(false);

        miWebView.setMiWebViewGroup(miWebViewGroup);

        activeWebViews.add(new WeakReference<>(miWebView));

        // For example, registering the 11th tracked view posts a WebViewPoolTrimTask, and every
        // later creation posts another one while the count stays above 10.
        if (activeWebViews.size() > 10) {
            MainThreadPoster.post(new WebViewPoolTrimTask());
        }

        Tab tab = miWebViewGroup.getTab();
        ChromeActivity activity = (ChromeActivity) context;
        ClipboardHelper clipboardHelper = new ClipboardHelper(activity, tab);
        Tab tab1 = miWebViewGroup.getTab();
        ContextMenuHelper contextMenuHelper = new ContextMenuHelper(tab1, clipboardHelper);
        miWebView.setOnCreateContextMenuListener(new ContextMenuListener(contextMenuHelper));

        ErrorPageHelper.initErrorPageResource(context);
        ErrorPageHelper errorPageHelper = new ErrorPageHelper();
        miWebView.setErrorPageHelper(errorPageHelper);
        // This bridge is tied to this view's own ErrorPageHelper and is removed again in
        // releaseWebView before the view is destroyed.
        miWebView.addJavascriptInterface(new ErrorPageController(errorPageHelper), "errorPageController");

        return miWebView;
    }

    /**
     * A null view is ignored. Once this returns, the view is destroyed and must not be used again.
     */
    public static void releaseWebView(MiWebView miWebView) {
        if (miWebView == null)
            return;

        miWebView.setMiWebViewGroup(null);
        miWebView.setOnCreateContextMenuListener(null);

        // The holder keeps the URL, title and saved back-forward state, so the page can later be
        // rebuilt without this view.
        if (miWebView.getMiViewHolder() != null) {
            miWebView.getMiViewHolder().removeView(miWebView);
            miWebView.getMiViewHolder().setMiView(null);
            miWebView.getMiViewHolder().setUrl(miWebView.getUrl());
            miWebView.getMiViewHolder().setTitle(miWebView.getTitle());

            int size = 0;
            // If copyBackForwardList throws a NullPointerException, size stays 0 and no state is
            // saved.
            try {
                size = miWebView.copyBackForwardList().getSize();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // State is saved only when there is at least one history entry, so the holder's state
            // is left unchanged for a view that never loaded anything.
            if (size > 0) {
                Bundle outState = new Bundle();
                miWebView.saveState(outState);
                miWebView.getMiViewHolder().setState(outState);
            }
            miWebView.setMiViewHolder(null);
        }

        // Matches by identity and removes only the first matching entry. Cleared references are
        // not swept here.
        Iterator<WeakReference<MiWebView>> iterator = activeWebViews.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == miWebView) {
                iterator.remove();
                break;
            }
        }
        miWebView.removeAllViews();
        miWebView.removeJavascriptInterface("errorPageController");
        miWebView.destroy();
    }

    /**
     * Exposed to pages as "mint". The version methods return fixed values. setThemeColor posts its
     * work to the main thread because WebView calls JavaScript-interface methods on a background
     * thread.
     */
    public static final class AppInfoJsInterface {
        @JavascriptInterface
        public int getVersionCode() {
            return 20240226;
        }

        @JavascriptInterface
        public String getVersionName() {
            return "4.12";
        }

        @JavascriptInterface
        public void setThemeColor(String themeColor) {
            MainThreadPoster.post(new SetThemeColorTask(themeColor));
        }
    }
}
