/*
 * Wraps the handler that was set before. Each error is first offered to
 * WebViewMissChecker.handleMissingWebView and is passed on only when that returns false.
 */
package com.miui.org.chromium.chrome.browser.init;

/**
 * The process's uncaught-exception handler, set by ChromeApplication: a crash that comes from
 * building a web view goes to WebViewMissChecker (which guides the user and ends the process);
 * any other goes on to the handler that was there before.
 */
public final class WebViewCrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;

    public WebViewCrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // When there was no previous handler, an error the checker does not take goes no further.
        if (!WebViewMissChecker.handleMissingWebView(error) && previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
