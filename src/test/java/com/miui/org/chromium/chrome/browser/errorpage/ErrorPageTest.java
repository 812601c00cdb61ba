/*
 * Reports a failed main-page load to the WebViewClient of an OpenPage and lets the delayed page
 * script run. It then inspects the ErrorPageController exposed to JavaScript as
 * "errorPageController". failLoad and online are public static helpers. open combines the failure
 * with checks that a javascript: URL with the localized title was evaluated and that the cover
 * view is gone. The network state set by online decides which description and suggestion the
 * controller gives, so each case calls it before open.
 */
package com.miui.org.chromium.chrome.browser.errorpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.OpenPage;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

/** The error page that replaces a page that failed to load, and the buttons its script calls. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPageTest {
    /**
     * The host of this URL, nowhere.example, is what the descriptions are expected to contain.
     */
    private static final String URL = "https://nowhere.example/path";
    /**
     * Assigned by open, and closeWindow closes it, so every case must call open.
     */
    private OpenPage page;

    @After
    public void closeWindow() {
        page.close();
    }

    /** What the engine reports when the main page of view failed with code. */
    public static void failLoad(WebView view, String url, int code) {
        WebResourceRequest request = OpenPage.request(url, true, false);
        // The anonymous error echoes the given code and builds its description from it; code -2
        // reads "net error -2".
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return code;
            }

            public CharSequence getDescription() {
                return "net error " + code;
            }
        };
        // The client's onReceivedError is called directly, standing in for the engine's report.
        Shadows.shadowOf(view).getWebViewClient().onReceivedError(view, request, error);
        // The page script runs 700 ms later, the cover goes 200 ms after it.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /** The active network reaches the internet or not. */
    public static void online(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A new capabilities object has no capabilities. INTERNET is added only when connected, so
        // false leaves a network that does not reach the internet.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (connected) {
            Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // The capabilities are set on the active network.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private ErrorPageController open(int code) {
        page = new OpenPage(URL);
        failLoad(page.webView, URL, code);
        ShadowWebView web = Shadows.shadowOf(page.webView);
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:"));
        assertTrue(web.getLastEvaluatedJavascript().contains(page.activity.getString(R.string.error_page_title)));
        assertNull(page.webView.findViewById(R.id.error_page_overlap));
        // The interface registered under this name is cast to ErrorPageController for direct
        // calls.
        return (ErrorPageController) web.getJavascriptInterface("errorPageController");
    }

    @Test
    public void unresolvedHostShowsTheReasonSuggestionsAndAReloadButton() {
        online(true);
        ErrorPageController controller = open(-2);
        // The host and the link to the browser settings are filled into the texts.
        assertEquals(page.activity.getString(R.string.error_page_problem_cannot_reach_site_reason_name_not_resolved)
                .replace("%s0", "nowhere.example") + "(-2)", controller.getErrorDescription());
        assertTrue(controller.getSuggestion().contains(
                "startActivityFromUri('intent:#Intent;action=com.android.browser.OPEN_SETTINGS;end')\">browser settings</a>"));
        assertTrue(controller.shouldShowReloadButton());
        // Besides showing the reload button, calling refresh() must return true.
        assertTrue(controller.refresh());

        // The page may open the settings screen through the one URI meant for it, nothing else.
        controller.startActivityFromUri("intent:#Intent;action=android.intent.action.CALL;end");
        // The CALL intent URI must start nothing; only the settings URI from the suggestion is
        // accepted.
        assertNull(Shadows.shadowOf(page.activity.getApplication()).getNextStartedActivity());
        controller.openWifiSetting();
        Intent wifi = Shadows.shadowOf(page.activity.getApplication()).getNextStartedActivity();
        // openWifiSetting starts an activity with the Wi-Fi settings action.
        assertEquals("android.settings.WIFI_SETTINGS", wifi.getAction());
    }

    @Test
    public void unreachableSiteWhileOfflineSaysThereIsNoConnection() {
        online(false);
        ErrorPageController controller = open(-6);
        // Offline, the description wraps the link to openSettings through the bridge in an anchor,
        // and the suggestion is empty.
        assertEquals(page.activity.getString(R.string.error_page_description_no_connection,
                "<a href=\"javascript:window.errorPageController.openSettings()\">", "</a>"), controller.getErrorDescription());
        assertEquals("", controller.getSuggestion());
        assertTrue(controller.shouldShowReloadButton());
    }

    @Test
    public void certificateErrorOffersNoReload() {
        online(true);
        ErrorPageController controller = open(-11);
        // For -11 the reload button is hidden, and the description uses the client-certificate
        // text with the same host and code pattern.
        assertFalse(controller.shouldShowReloadButton());
        assertEquals(page.activity.getString(R.string.error_page_problem_security_error_reason_bad_client_cert)
                .replace("%s0", "nowhere.example") + "(-11)", controller.getErrorDescription());
    }
}
