/*
 * Bridge exposed to page JavaScript: each @JavascriptInterface method forwards to the
 * ErrorPageHelper given at construction. Through it the page reads description and suggestion
 * text, asks which buttons to show, and triggers reload or settings screens. WebView invokes these
 * methods on a background thread, not the UI thread.
 */
package com.miui.org.chromium.chrome.browser.errorpage;

import android.webkit.JavascriptInterface;

public class ErrorPageController {
    /**
     * Script-side name for this bridge; page JavaScript must use the same identifier.
     */
    public static final String ERROR_PAGE_CONTROLLER_JS_NAME = "errorPageController";

    private ErrorPageHelper mHelper;

    public ErrorPageController(ErrorPageHelper mHelper) {
        this.mHelper = mHelper;
    }

    @JavascriptInterface
    public boolean dumpNetLogAndSend(Object obj) {
        return true;
    }

    @JavascriptInterface
    public String getErrorDescription() {
        return mHelper.getErrorDescription();
    }

    @JavascriptInterface
    public String getSuggestion() {
        return mHelper.getSuggestionBody();
    }

    @JavascriptInterface
    public void openApnSetting() {
        mHelper.openApnSetting();
    }

    @JavascriptInterface
    public void openSettings() {
        mHelper.openSettings();
    }

    @JavascriptInterface
    public void openWifiSetting() {
        mHelper.openWifiSetting();
    }

    @JavascriptInterface
    public boolean refresh() {
        return mHelper.reload();
    }

    @JavascriptInterface
    public boolean shouldShowReloadButton() {
        return mHelper.shouldShowReloadButton();
    }

    @JavascriptInterface
    public boolean shouldShowReportIssueButton() {
        return mHelper.shouldShowReportIssueButton();
    }

    @JavascriptInterface
    public void startActivityFromUri(Object obj) {
        // JavaScript may pass null or a non-string value: null is ignored, and anything else is
        // converted with toString before forwarding.
        if (obj != null) {
            mHelper.startActivityFromUri(obj.toString());
        }
    }
}
