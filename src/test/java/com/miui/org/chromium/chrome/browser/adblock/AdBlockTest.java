/*
 * Tests ad blocking in a main window with a page open: the menu switch and its dialog, blocked
 * requests and hidden elements once it is on, the "ads found" offer and its limits, and the rule
 * download. The ScriptLog shadow records every script the web views run, so the tests can match
 * the scripts that a load injects. Before each test the kept rule file is written and fed to the
 * long-lived parser, preferences are cleared and RxJava's io scheduler is made synchronous.
 * tearDown closes the page and resets RxJava.
 */
package com.miui.org.chromium.chrome.browser.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarPhone;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarPhone;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.ServerRule;
import unnamed.AdBlockDialog;
import unnamed.AdCheckHelper;
import unnamed.AdRuleManager;
import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import unnamed.SettingsHelper;

/** Ad blocking: the menu switch, blocked requests and hidden elements, the "ads found" offer, rule updates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdBlockTest.ScriptLog.class)
public class AdBlockTest {
    /** Keeps every script that a web view is asked to run, not only the last. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * The list is static, so it collects scripts from every web view and survives shadow
         * instances. The tests clear it whenever they need to see only the scripts of a later
         * load.
         */
        static final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling super keeps Robolectric's own handling of the call intact.
            super.evaluateJavascript(script, callback);
        }

        /**
         * Substring match against any script recorded since the last clear.
         */
        static boolean ran(String part) {
            for (String script : scripts) {
                if (script.contains(part)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final String PAGE = "https://news.example/story";
    /**
     * The list holds one network rule for ads.example and one element-hiding selector, .ad-banner.
     * That selector reappears in the scripts and the bridge output the tests expect.
     */
    private static final String RULES = "||ads.example^\n##.ad-banner\n";

    @Rule
    public final ServerRule serverRule = new ServerRule();
    private OpenPage page;

    /** Rules kept from an earlier update, which the web views load on first use. */
    @Before
    public void keptRules() throws Exception {
        File kept = SettingsHelper.getInstance(RuntimeEnvironment.getApplication()).rulesFile;
        // The parent folder may not exist in a fresh test sandbox, so it is created before
        // writing.
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), RULES.getBytes(StandardCharsets.UTF_8));
        // The parser outlives a test: it gets the kept list again whether or not it was loaded.
        AdRuleManager.getInstance().parser.parseAdblockRules(RULES, kept.getName());
        // Clearing the preferences makes keys such as adblock_switch_has_clicked and
        // adblock_prompt_dialog_show_count start unset in every test.
        AppPrefs.prefs.edit().clear().commit();
        // Trampoline runs io-scheduled work on the calling thread, so loads and updates finish
        // before the next line. The RxJavaPlugins.reset() in tearDown keeps this from leaking into
        // other test classes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ScriptLog.scripts.clear();
    }

    @After
    public void tearDown() {
        // page stays null in the rule-update test, which opens no window.
        if (page != null) {
            page.close();
        }
        RxJavaPlugins.reset();
    }

    private void clickMenuAdBlock() {
        // The main menu is opened from the bottom bar, and the looper is idled so its view exists
        // before the ad-block item is tapped.
        page.activity.bottomBarLayout.webBottomBar.findViewById(R.id.action_main_menu).performClick();
        ShadowLooper.idleMainLooper();
        page.activity.backPressHandler.customMenuView.findViewById(R.id.action_menu_ad_block).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuSwitchTurnsAdBlockOnThroughTheDialogAndOffAtOnce() {
        page = new OpenPage(PAGE);
        clickMenuAdBlock();
        AdBlockDialog dialog = (AdBlockDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the menu item alone does not switch ad blocking on; only confirming the dialog
        // does.
        assertFalse(PrefsHolder.Holder.INSTANCE.isAdblockEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(PrefsHolder.Holder.INSTANCE.isAdblockEnabled());
        assertTrue(AppPrefs.getBoolean("adblock_switch_has_clicked", false));
        // The toast is compared with the string resource of that id as the app resolves it.
        assertEquals(page.activity.getString(2131820613), ShadowToast.getTextOfLatestToast());

        // Resetting makes the null check below see only a dialog shown by the second tap.
        ShadowDialog.reset();
        clickMenuAdBlock();
        // Switching ad blocking off happens at once, with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(PrefsHolder.Holder.INSTANCE.isAdblockEnabled());
        assertEquals(page.activity.getString(2131820612), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithAdBlockOnGetsAdRequestsEmptyAndAdElementsHiddenAndTheToolbarCountsThem() {
        page = new OpenPage(PAGE);
        MiWebView view = page.webView;
        clickMenuAdBlock();
        ((AdBlockDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The user reloads the page, which takes the new setting.
        view.reload();
        // Clearing here keeps only the scripts from the page load simulated below.
        ScriptLog.scripts.clear();

        // Robolectric's web view loads nothing, so the client's callbacks are driven by hand in
        // page order: start, requests, finish.
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, PAGE, null);
        // The host ads.example matches the rule ||ads.example^, so a non-null response of type
        // text/plain replaces the request. cdn.news.example matches no rule and gets null, which
        // lets the load go ahead.
        WebResourceResponse blocked = client.shouldInterceptRequest(view, OpenPage.request("https://ads.example/banner.js", false, false));
        assertNotNull(blocked);
        assertEquals("text/plain", blocked.getMimeType());
        assertNull(client.shouldInterceptRequest(view, OpenPage.request("https://cdn.news.example/app.js", false, false)));
        client.onPageFinished(view, PAGE);
        ShadowLooper.idleMainLooper();
        // After the load the element-hiding script runs with the list of selectors. The ad check
        // is not injected while ad blocking is on.
        assertTrue(ScriptLog.ran("display','none','important');n++;}}}catch(x){}}return n;})([\".ad-banner\"])"));
        assertFalse(ScriptLog.ran("adChecker"));

        // The toolbar layout is cast to the phone toolbar to reach its location bar and the badge
        // on it.
        LocationBarPhone bar = ((ToolbarPhone) page.activity.toolbarController.toolbarLayout).locationBar;
        assertEquals(View.VISIBLE, bar.adblockCountView.getVisibility());
        assertTrue(bar.adblockCountView.getText().toString().contains("1"));
        assertEquals(1, AppPrefs.prefs.getInt("adblock_statistics_counts", 0));
    }

    @Test
    public void pageWithAdsOffersAdBlockAtMostTwiceAndTwoDaysApart() {
        page = new OpenPage(PAGE);
        MiWebView view = page.webView;
        // With ad blocking off, since preferences were cleared, a load injects the ad-check
        // script.
        OpenPage.load(view, PAGE);
        assertTrue(ScriptLog.ran("window.adChecker.onAdDetected"));
        AdCheckHelper.AdBlockBridge adChecker = AdCheckHelper.getInstance().jsBridge;
        // The bridge is the same object the web view exposes to page scripts under the name
        // "adChecker".
        assertSame(adChecker, Shadows.shadowOf(view).getJavascriptInterface("adChecker"));
        // The selectors come from the kept rules as a JSON array string.
        assertEquals("[\".ad-banner\"]", adChecker.getElemhideSelectors());

        // The page's script found an ad element.
        adChecker.onAdDetected(PAGE, page.activity.getCurrentTab().tabId);
        ShadowLooper.idleMainLooper();
        AdBlockDialog offer = (AdBlockDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Each offer shown raises the stored show count by one.
        assertEquals(1, AppPrefs.getInt("adblock_prompt_dialog_show_count"));
        offer.dismiss();

        // Within two days pages are not checked again, nor after two offers.
        ScriptLog.scripts.clear();
        OpenPage.load(view, PAGE);
        // The offer shown above stored its time, so a load within two days injects no check.
        assertFalse(ScriptLog.ran("adChecker"));
        // Three days earlier is 3*24*3600*1000 = 259,200,000 ms, past the two-day gap. The L
        // suffix makes the product a long.
        AppPrefs.putLong(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L, "adblock_last_prompt_show_time");
        OpenPage.load(view, PAGE);
        assertTrue(ScriptLog.ran("adChecker"));
        // A count of 2 blocks the check even though the last offer is old enough.
        AppPrefs.putInt(2, "adblock_prompt_dialog_show_count");
        ScriptLog.scripts.clear();
        OpenPage.load(view, PAGE);
        assertFalse(ScriptLog.ran("adChecker"));
    }

    @Test
    public void ruleUpdateTakesOnlyANewerListAndKeepsIt() throws Exception {
        SettingsHelper rules = SettingsHelper.getInstance(RuntimeEnvironment.getApplication());
        // Version 0 makes the server's version 5 count as newer.
        rules.prefs.edit().putInt("adblock_rules_version", 0).commit();
        AdblockRulesParser parser = AdRuleManager.getInstance().parser;

        serverRule.server().putAdblockRules(5, "||tracker.example^\n");
        // run() is synchronous here because of the trampoline scheduler: it downloads, parses and
        // stores the list before it returns.
        rules.run();
        assertEquals(5, rules.prefs.getInt("adblock_rules_version", 0));
        assertTrue(parser.shouldBlockUrl("https://tracker.example/t.gif", PAGE, "image"));
        // The stored file is replaced by the downloaded text, not added to.
        assertEquals("||tracker.example^\n", new String(Files.readAllBytes(rules.rulesFile.toPath()), StandardCharsets.UTF_8));

        // The same version again is not downloaded.
        serverRule.server().putAdblockRules(5, "||other.example^\n");
        rules.run();
        // The parser still lacks the new host, and no further update is scheduled.
        assertFalse(parser.shouldBlockUrl("https://other.example/t.gif", PAGE, "image"));
        assertFalse(rules.updateScheduled);
    }
}
