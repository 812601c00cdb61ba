/*
 * Sends throwables whose stack traces show WebView's constructor through the default uncaught
 * handler, or straight to WebViewMissChecker.handleMissingWebView. When the message points to a
 * missing provider, the process is killed and BrowserUncaughtActivity is started with the package
 * to install; its button opens that package's market page and finishes the screen. A constructor
 * failure with another message still kills the process but starts nothing. An exception without
 * the constructor frame is not handled. The killed-process record is cleared between checks so
 * each check sees only its own kill.
 */
package com.miui.org.chromium.chrome.browser.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.widget.Button;
import android.widget.LinearLayout;

import com.miui.org.chromium.chrome.browser.BrowserUncaughtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** A crash while the system web view is being built: the user is sent to install it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCrashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void missingWebViewCrashShowsTheInstallScreenAndEndsTheProcess() {
        Throwable crash = new RuntimeException("inflate failed",
                fromWebViewConstructor("Failed to load WebView provider: No WebView installed"));
        // The constructor frame is only on the cause, so the handler is expected to look through
        // causes and find it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // The handler must both kill this process and start the install guide.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserUncaughtActivity.class.getName(), guide.getComponent().getClassName());
        // With no WebView installed, the guide targets the WebView package.
        assertEquals("com.google.android.webview", guide.getStringExtra("targetPackageName"));

        BrowserUncaughtActivity screen = Robolectric.buildActivity(BrowserUncaughtActivity.class, guide).setup().get();
        // The button is reached by position: the first child of the content frame is the layout,
        // and its second child is the button.
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) content.getChildAt(1)).performClick();
        assertEquals("market://details?id=com.google.android.webview",
                shadowOf(screen).getNextStartedActivity().getDataString());
        // After opening the market page, the guide screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chromeIsAskedForWhenTheWebViewIsThereAndOtherCrashesAreLeftAlone() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        // With the WebView package installed, a message naming com.android.chrome must make that
        // the target package instead.
        shadowOf(app.getPackageManager()).installPackage(webView);
        assertTrue(WebViewMissChecker.handleMissingWebView(
                fromWebViewConstructor("UnsatisfiedLinkError: couldn't find libwebviewchromium.so in com.android.chrome")));
        assertEquals("com.android.chrome", shadowOf(app).getNextStartedActivity().getStringExtra("targetPackageName"));

        // Failing in the constructor for another reason still ends the process, without a guide.
        ShadowProcess.clearKilledProcesses();
        assertTrue(WebViewMissChecker.handleMissingWebView(fromWebViewConstructor("out of memory")));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.clearKilledProcesses();
        // Without the WebView constructor frame, the call returns false, starts no activity and
        // kills nothing, even though the message mentions a missing WebView.
        assertFalse(WebViewMissChecker.handleMissingWebView(new IllegalStateException("No WebView installed")));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static Throwable fromWebViewConstructor(String message) {
        // The stack trace is replaced so that WebViewFactory.getProvider appears called from
        // WebView.<init>, the pattern the checker recognizes.
        Throwable error = new RuntimeException(message);
        error.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("android.webkit.WebViewFactory", "getProvider", "WebViewFactory.java", 250),
                new StackTraceElement("android.webkit.WebView", "<init>", "WebView.java", 410)});
        return error;
    }
}
