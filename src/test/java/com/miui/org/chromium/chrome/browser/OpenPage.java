/*
 * Builds a window started by a VIEW intent for a URL, takes the current tab's web view and fires
 * the started and finished callbacks an engine would send, so tests can act on a loaded page. The
 * static load and request helpers let tests simulate later navigations and resource requests in
 * the same way.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.util.Collections;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsHolder;

/**
 * Test helper: a browser window opened on a web page that the engine reports as loaded. close()
 * destroys the window, which frees its tab slot (there are three) for the next test.
 */
public final class OpenPage {
    public final ActivityController<ChromeTabbedActivity> window;
    public final ChromeTabbedActivity activity;
    public final MiWebView webView;

    public OpenPage(String url) {
        MainWindow.skipFirstRun();
        // The settings singleton outlives a test: each starts from the defaults.
        PrefsHolder.Holder.INSTANCE.prefs.edit().clear().commit();
        // The URL comes in through the intent, so the window itself opens the tab for it.
        window = Robolectric.buildActivity(ChromeTabbedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        activity = window.get();
        MainWindow.settle(activity);
        // The cast assumes the current tab's content view is a MiWebView.
        webView = (MiWebView) activity.getCurrentTab().getCurrentContentView();
        load(webView, url);
    }

    /** What the engine reports while it loads url in view: the page started and finished. */
    public static void load(WebView view, String url) {
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        // Idling runs whatever the finished callback posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** A GET request for url as the engine hands it to the client: of the main frame or not, from a tap or not. */
    public static WebResourceRequest request(String url, boolean mainFrame, boolean gesture) {
        // Only the methods a client reads are answered: every request is a plain GET with no
        // headers and no redirect.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return gesture;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    public void close() {
        // Each test must call this at its end, or the window keeps one of the three tab slots.
        window.pause().stop().destroy();
    }
}
