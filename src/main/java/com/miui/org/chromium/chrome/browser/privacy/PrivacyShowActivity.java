/*
 * Shows a web page, whose URL comes from the launching intent's PARAMS_URL extra, in a SafeWebView
 * that fills a FrameLayout. onCreate builds the view, registers an error-page JavaScript bridge
 * and a PrivacyWebViewClient, then loads the URL. onBackPressed walks back through the page
 * history before leaving the activity, and onDestroy detaches and destroys the web view and then
 * nulls the field.
 */
package com.miui.org.chromium.chrome.browser.privacy;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageController;
import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageHelper;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;

import unnamed.BaseActivity3;
import unnamed.PrivacyWebViewClient;

public class PrivacyShowActivity extends BaseActivity3 {
    public static final int requestCode = 0;
    public FrameLayout containerLayout;
    public ErrorPageHelper errorPageHelper;
    public SafeWebView webView;


    @Override
    public final void onBackPressed() {
        // The null check covers calls after onDestroy has cleared the field; when there is no
        // history to go back to, the activity closes as usual.
        if (this.webView == null || !this.webView.canGoBack()) {
            super.onBackPressed();
        } else {
            this.webView.goBack();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.containerLayout = new FrameLayout(this);
        setContentView(this.containerLayout);
        this.webView = new SafeWebView(this);
        ErrorPageHelper.initErrorPageResource(this);
        this.errorPageHelper = new ErrorPageHelper();
        // Pages reach this bridge under the name errorPageController, and onDestroy removes it
        // under the same name, so the two strings must stay identical.
        this.webView.addJavascriptInterface(new ErrorPageController(this.errorPageHelper), "errorPageController");
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A cached copy is used whenever one exists, even a stale one, and the network is tried
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.webView.setWebViewClient(new PrivacyWebViewClient(this));
        // -1 is MATCH_PARENT in both directions, so the web view fills the container.
        this.containerLayout.addView(this.webView, new FrameLayout.LayoutParams(-1, -1));
        this.webView.loadUrl(getIntent().getStringExtra("PARAMS_URL"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // The view is taken out of its parent before destroy, so the container no longer holds
            // it.
            if (this.webView.getParent() != null) {
                ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            }
            this.webView.removeJavascriptInterface("errorPageController");
            this.webView.destroy();
            this.webView = null;
        }
    }
}
