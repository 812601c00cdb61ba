/*
 * Robolectric tests that open a browser window on a first page through OpenPage, play page loads
 * and the page's "mint" JavaScript calls by hand, and then check what the toolbars show. openPage
 * builds a fresh window for each test, and closeWindow closes it afterwards. The tab under test is
 * the window's current tab when the window opens. After each step the main looper is idled, so the
 * UI updates that the loads post have run before the asserts read the bar, the URL field or the
 * toolbar background.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LoadUrlParams;
import unnamed.Tab;
import unnamed.WebViewPool;

/** What the tab's page loads tell the toolbars: bottom bar, reload button, address and theme colour. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    private static final String NEXT = "https://example.org/next";
    /**
     * Loading this native URL makes the tab show a native page instead of a web view, as the first
     * test checks with isShowingNativePage.
     */
    private static final String HOME = "mi-native://newtab/?tabIdx=2";
    private OpenPage page;
    private ChromeTabbedActivity activity;
    private Tab tab;

    @Before
    public void openPage() {
        // The window starts on this page. That is why the web bottom bar shows at first, and why
        // the back button is enabled once NEXT has loaded.
        page = new OpenPage("https://example.org/first");
        activity = page.activity;
        tab = activity.getCurrentTab();
    }

    @After
    public void closeWindow() {
        page.close();
    }

    @Test
    public void pageLoadShowsTheWebBarWithReloadWhileLoadingThenTheAddress() {
        WebBottomBar bar = activity.bottomBarLayout.webBottomBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, activity.bottomBarLayout.homeBottomBar.getVisibility());

        // loadUrl puts the new page into a pending web view of the tab's group. Robolectric's
        // WebView loads nothing, so the test calls that view's client callbacks itself.
        tab.loadUrl(new LoadUrlParams(NEXT, 0));
        MiWebView next = (MiWebView) tab.webViewGroup.getPendingWebView();
        WebViewClient client = shadowOf(next).getWebViewClient();
        client.onPageStarted(next, NEXT, null);
        ShadowLooper.idleMainLooper();
        // While the page loads, the forward slot holds an enabled reload button (id
        // action_reload). Once the page finishes, the slot is the forward button again, disabled
        // because nothing lies ahead.
        assertEquals(R.id.action_reload, bar.forwardButton.getId());
        assertTrue(bar.forwardButton.isEnabled());

        client.onPageFinished(next, NEXT);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_forward, bar.forwardButton.getId());
        assertFalse(bar.forwardButton.isEnabled());
        assertTrue(bar.backButton.isEnabled());
        TextView urlBar = activity.findViewById(R.id.url_bar);
        assertEquals(NEXT, urlBar.getText().toString());

        // Back on the home page the home bar returns.
        tab.loadUrl(new LoadUrlParams(HOME, 0));
        // A native page needs no client callbacks; idling the looper is enough for the bars to
        // switch.
        ShadowLooper.idleMainLooper();
        assertTrue(tab.isShowingNativePage());
        assertEquals(View.VISIBLE, activity.bottomBarLayout.homeBottomBar.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pageThemeColourPaintsTheToolbar() {
        ToolbarPhone toolbar = activity.findViewById(R.id.toolbar);
        // The interface is fetched from the first page's web view under the name "mint", just as a
        // page script would reach it.
        WebViewPool.AppInfoJsInterface mint =
                (WebViewPool.AppInfoJsInterface) shadowOf(page.webView).getJavascriptInterface("mint");
        // The colour arrives as a CSS rgb() string. Its three components 51, 102 and 153 should
        // come out as Color.rgb(51, 102, 153) on the toolbar's ColorDrawable.
        mint.setThemeColor("rgb(51, 102, 153)");
        ShadowLooper.idleMainLooper();
        assertEquals(Color.rgb(51, 102, 153), ((ColorDrawable) toolbar.getBackground()).getColor());
        // The test also expects the tab's loadFlags field to hold the same colour value.
        assertEquals(Color.rgb(51, 102, 153), tab.loadFlags);
    }
}
