/*
 * Sits between each web view of a group and one shared chrome client, filtering callbacks by the
 * group's state. forwards gates everything on a delegate being set and the group holding a tab.
 * isShownPage also requires the view to be the group's current or pending page, so other views
 * cannot change progress, title or icon.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

/**
 * The chrome client of one web view of a tab: forwards the callbacks to the tab's client
 * (delegate). Progress, title and icon count only while the view is the page its group shows or is
 * about to show, and nothing is forwarded once the group has lost its tab.
 */
public final class DelegatingWebChromeClient extends WebChromeClient {
    public final WebChromeClient delegate;
    public final MiWebViewGroup group;

    public DelegatingWebChromeClient(WebChromeClient delegate, MiWebViewGroup group) {
        this.delegate = delegate;
        this.group = group;
    }

    private boolean forwards() {
        return delegate != null && group.tab != null;
    }

    private boolean isShownPage(WebView view) {
        return forwards() && (view == group.getCurrentMiView() || view == group.getPendingWebView());
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (isShownPage(view)) delegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (isShownPage(view)) delegate.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (isShownPage(view)) delegate.onReceivedIcon(view, icon);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (forwards()) {
            delegate.onShowCustomView(view, callback);
        } else {
            // A refused full-screen request still gets onCustomViewHidden, so the page is not left
            // waiting for its view to close.
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onHideCustomView() {
        // Hide is forwarded whenever forwarding is on, without checking which view asked.
        if (forwards()) delegate.onHideCustomView();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With no tab the geolocation callback is never invoked, so the origin gets no answer from
        // here.
        if (forwards()) delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (forwards()) delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Returning false tells WebView that no chooser will open, so filePathCallback is not to
        // be called in that case.
        return forwards() && delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
