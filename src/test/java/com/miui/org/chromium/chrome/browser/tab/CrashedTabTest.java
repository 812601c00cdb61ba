/*
 * Checks how the page's WebViewClient handles a lost renderer by calling onRenderProcessGone
 * directly on the client Robolectric recorded for the MiWebView. A first crash reloads the same
 * view. A second crash, or a renderer that ends without crashing, destroys the view and moves the
 * tab to its native home page, and that swap finishes on the main looper. Each test gets a fresh
 * OpenPage and closes it afterwards.
 */
package com.miui.org.chromium.chrome.browser.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Tab;

/** A page whose renderer crashed is reloaded once; a second crash leaves it for the home page. */
@RunWith(RobolectricTestRunner.class)
public class CrashedTabTest {
    private OpenPage page;

    @Before
    public void openPage() {
        page = new OpenPage("https://example.org/heavy");
    }

    @After
    public void closeWindow() {
        page.close();
    }

    private static RenderProcessGoneDetail gone(final boolean crashed) {
        // Only didCrash varies between cases; the priority is fixed at 0.
        return new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return crashed;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
    }

    @Test
    public void firstCrashReloadsThePageASecondOneShowsTheHomePage() {
        MiWebView webView = page.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Tab tab = page.activity.getCurrentTab();

        // Returning true tells the WebView the app handled the loss, so the app process is not
        // killed.
        assertTrue(client.onRenderProcessGone(webView, gone(true)));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(tab.isShowingNativePage());

        assertTrue(client.onRenderProcessGone(webView, gone(true)));
        // The swap to the home page is posted, so the looper must run before the tab is checked.
        ShadowLooper.idleMainLooper();
        // Still 1: the second crash destroys the view instead of reloading it.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertTrue(tab.isShowingNativePage());
        assertNotSame(webView, tab.getCurrentContentView());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Renderer"));
    }

    @Test
    public void rendererKilledWithoutACrashShowsTheHomePageAtOnce() {
        MiWebView webView = page.webView;
        // didCrash false skips the reload step entirely, so the reload count stays 0.
        assertTrue(shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, gone(false)));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertTrue(page.activity.getCurrentTab().isShowingNativePage());
    }
}
