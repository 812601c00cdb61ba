/*
 * Checks the screen that shows the privacy policy inside the app. A link on the consent screen
 * starts PrivacyShowActivity with the link's URL, and that activity loads it in its own WebView
 * with JavaScript on and the errorPageController bridge added. When the load fails, the same
 * WebView gets the error page, whose controller reports the not found text for the host and the
 * status code.
 */
package com.miui.org.chromium.chrome.browser.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageController;
import com.miui.org.chromium.chrome.browser.errorpage.ErrorPageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import unnamed.UserExperienceLinkSpan;

/** The in-app page of the privacy policy and terms, and its error page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPageTest {

    private static PrivacyShowActivity openPolicyFromConsentScreen() {
        // The consent text must hold exactly one link span; clicking it must start
        // PrivacyShowActivity with that span's URL in PARAMS_URL, and the activity is then built
        // from that very intent.
        UserExperienceActivity consent = Robolectric.buildActivity(UserExperienceActivity.class).setup().get();
        TextView text = consent.findViewById(R.id.user_policy_content_msg);
        Spanned spanned = (Spanned) text.getText();
        UserExperienceLinkSpan[] links = spanned.getSpans(0, spanned.length(), UserExperienceLinkSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        Intent toPage = Shadows.shadowOf(consent).getNextStartedActivity();
        assertEquals(PrivacyShowActivity.class.getName(), toPage.getComponent().getClassName());
        assertEquals(links[0].span.getURL(), toPage.getStringExtra("PARAMS_URL"));
        return Robolectric.buildActivity(PrivacyShowActivity.class, toPage).setup().get();
    }

    @Test
    public void linkOnTheConsentScreenOpensThePolicyInTheAppsOwnWebView() {
        PrivacyShowActivity page = openPolicyFromConsentScreen();
        ShadowWebView web = Shadows.shadowOf(page.webView);
        // The URL only has to start with the document path and a lang query, so any language value
        // passes.
        assertTrue(web.getLastLoadedUrl().startsWith("https://docs.example/res/doc/userexperienceprogram.html?lang="));
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertNotNull(web.getJavascriptInterface("errorPageController"));
    }

    @Test
    public void policyThatFailsToLoadShowsTheErrorPageInThatScreen() {
        // The device is set online before the page opens, so the failed load is checked in the
        // online case.
        ErrorPageTest.online(true);
        PrivacyShowActivity page = openPolicyFromConsentScreen();
        ErrorPageTest.failLoad(page.webView, Shadows.shadowOf(page.webView).getLastLoadedUrl(), 404);
        ShadowWebView web = Shadows.shadowOf(page.webView);
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:"));
        ErrorPageController controller = (ErrorPageController) web.getJavascriptInterface("errorPageController");
        // The description is the not found string with %s0 replaced by the host, followed by the
        // status in brackets: host docs.example and code 404 give the string ending in "(404)".
        assertEquals(page.getString(R.string.error_page_problem_page_not_found).replace("%s0", "docs.example") + "(404)", controller.getErrorDescription());
        assertTrue(controller.shouldShowReloadButton());
    }
}
