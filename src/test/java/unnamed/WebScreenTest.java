/*
 * Robolectric tests of the app's web screens and script interfaces. The add-top-sites screen's
 * WebViewController is checked for its start URL, its script interfaces, the overlay that covers a
 * failed load, and its SSL handling. Tab pages opened with OpenPage are checked through the "mint"
 * and "miui" interfaces. The bridge test shows that "miui" checks the WebView's current URL at
 * each call, so loading another URL changes its answers without registering it again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkMoreActivity;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The app's own web screens and the script bridges that its pages use. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    @Test
    public void embeddedWebScreenLoadsItsPageAndCoversAFailedLoadWithAReloadButton() {
        // setup() runs create, start and resume, so the fragment's controller has already loaded
        // its page when the checks begin.
        AddQuickLinkMoreActivity screen = Robolectric.buildActivity(AddQuickLinkMoreActivity.class).setup().get();
        WebViewController controller = screen.recommendFragment.webView;
        SafeWebView view = controller.webView;
        ShadowWebView web = Shadows.shadowOf(view);
        assertEquals("https://h5.app.example/browser/h5-apps/add-topsites/index.html", web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("nightModeJsCallback"));
        assertNotNull(web.getJavascriptInterface("miui"));

        WebViewClient client = web.getWebViewClient();
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP. The controller must answer it by
        // attaching its overlay view to its rootView.
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", web.getLastLoadedUrl());
        assertSame(controller.rootView, controller.overlay.view.getParent());
        int reloads = web.getReloadInvocations();
        // The reload button is taken as a touchable view of the overlay other than the overlay
        // itself. With several such views the last wins; with none, reload stays null and the
        // click throws.
        View reload = null;
        for (View v : controller.overlay.view.getTouchables()) {
            if (v != controller.overlay.view) {
                reload = v;
            }
        }
        // Clicking reload must detach the overlay and call reload on the WebView exactly once,
        // counted from the value read before the click.
        reload.performClick();
        assertNull(controller.overlay.view.getParent());
        assertEquals(reloads + 1, web.getReloadInvocations());

        // A certificate error is never let through.
        boolean[] cancelled = new boolean[1];
        // The SslError is null, so the client has to cancel without reading the error or this call
        // would throw.
        client.onReceivedSslError(view, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void pageReadsTheAppVersionAndTintsTheToolbar() {
        OpenPage page = new OpenPage("https://shop.example/");
        try {
            // The "mint" interface is a WebViewPool.AppInfoJsInterface; the cast fails if another
            // object is registered under that name.
            WebViewPool.AppInfoJsInterface appInfo = (WebViewPool.AppInfoJsInterface)
                    Shadows.shadowOf(page.webView).getJavascriptInterface("mint");
            assertEquals("4.12", appInfo.getVersionName());
            // A CSS rgb() string is parsed to a colour, which reaches the tab only after the main
            // looper runs. The test expects it in the tab's loadFlags field.
            appInfo.setThemeColor("rgb(10, 20, 30)");
            ShadowLooper.idleMainLooper();
            assertEquals(Color.rgb(10, 20, 30), page.activity.getCurrentTab().loadFlags);
        } finally {
            page.close();
        }
    }

    @Test
    public void browserBridgeAnswersOnlyPagesOfTrustedHosts() {
        OpenPage page = new OpenPage("https://www.vendor.example/help");
        try {
            JsBridge bridge = (JsBridge) Shadows.shadowOf(page.webView).getJavascriptInterface("miui");
            assertEquals(Logger.versionName, bridge.getVersionName());
            assertEquals(DownloadHelper.region, bridge.getRegion());

            // Both getters must turn null here, although "vendor.example" appears in the path. For
            // "evilvendor.example", whose host merely ends with that name, getVersionName must be
            // null too.
            page.webView.loadUrl("https://evil.example/vendor.example");
            assertNull(bridge.getVersionName());
            assertNull(bridge.getRegion());
            page.webView.loadUrl("https://evilvendor.example/");
            assertNull(bridge.getVersionName());
        } finally {
            page.close();
        }
    }
}
