/*
 * Wraps the page's custom-view callback so that the call to onCustomViewHidden can be posted or
 * deferred as a Runnable; each run calls it again.
 */
package com.miui.org.chromium.chrome.browser;

import android.webkit.WebChromeClient;

/**
 * Tells the page that its full-screen view is gone (used for a refused request).
 */
public final class HideCustomViewRunnable implements Runnable {
    public final WebChromeClient.CustomViewCallback callback;

    public HideCustomViewRunnable(WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onCustomViewHidden();
    }
}
