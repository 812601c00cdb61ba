/*
 * Each callback forwards at once to the activity or tab it was built with, and the client keeps no
 * state of its own; only the file chooser is deferred, by posting a DispatchRunnable to the main
 * looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

/**
 * The chrome client of a tab's web views: load progress and title go to the tab, fullscreen video
 * and the location prompt to the window, and file choosing to the window's file chooser.
 */
public final class TabWebChromeClient extends WebChromeClient {
    public final ChromeActivity activity;
    public final Tab tab;

    public TabWebChromeClient(ChromeActivity activity, Tab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress (0 to 100 per WebView) is stored on the tab before listeners are notified,
        // so a listener reading tab.progress sees the new value.
        tab.progress = newProgress;
        tab.notifyLoadProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title argument is not passed on; the tab re-reads its own title.
        tab.updateTitle();
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Every listener registered on the tab hears of the new favicon; the bitmap itself is not
        // handed over.
        for (TabListener listener : tab.observers) listener.onFaviconUpdated(tab);
    }

    /** The video keeps the window's orientation. */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.onShowCustomView(view, activity.getRequestedOrientation(), callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        activity.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        activity.onHideCustomView();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        activity.getGeolocationPrompt().show(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        activity.getGeolocationPrompt().hide();
    }

    /** Only the tabbed window has a file chooser; its result comes back in handleActivityResult. */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Returning false gives the WebView its default handling, and filePathCallback is then
        // never called from here.
        if (!(activity instanceof ChromeTabbedActivity)) return false;
        new Handler(Looper.getMainLooper()).post(
                new DispatchRunnable(activity, filePathCallback, fileChooserParams, 1));
        // True promises the WebView that filePathCallback will be answered, here once the posted
        // chooser returns a result.
        return true;
    }
}
