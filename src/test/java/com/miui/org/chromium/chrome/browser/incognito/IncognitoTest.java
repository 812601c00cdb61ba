/*
 * Checks incognito mode from three sides. The main-menu toggle must change the window's incognito
 * state and FLAG_SECURE, showing a first-use dialog once and a toast afterwards. A launcher window
 * opened after an incognito session must come up incognito and secure. A whitelist from the
 * home-page settings makes a listed site prompt for incognito. The whitelist case also tests
 * refresh timing through the stored last-modify time and the settings version. Windows from open
 * are tracked and destroyed in tearDown, and the RxJava io scheduler override is reset there so it
 * cannot reach other tests.
 */
package com.miui.org.chromium.chrome.browser.incognito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.OpenPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import miui.globalbrowser.download2.DownloadRig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.BrowserServer;
import stubserver.ServerRule;
import unnamed.AppPrefs;
import unnamed.DialogHelper;
import unnamed.HomepageSettingsKey;
import unnamed.IncognitoDialog;
import unnamed.PrefsHolder;
import unnamed.ThreadPools;

/** Incognito mode: the menu switch and the whitelist of sites that offer it. */
@RunWith(RobolectricTestRunner.class)
public class IncognitoTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * A case may close the page itself and set this to null, so tearDown closes it only when it is
     * still set.
     */
    private OpenPage page;
    /** Windows a case opened besides page; each is closed after it, freeing its tab slot. */
    private final List<ActivityController<ChromeTabbedActivity>> windows = new ArrayList<>();

    @After
    public void tearDown() {
        if (page != null) {
            page.close();
        }
        for (ActivityController<ChromeTabbedActivity> window : windows) {
            // Each extra window is driven through pause, stop and destroy, the lifecycle order its
            // activity expects.
            window.pause().stop().destroy();
        }
        // This clears the io scheduler handler that the whitelist case replaces with a trampoline.
        RxJavaPlugins.reset();
    }

    private ChromeTabbedActivity open(Intent intent) {
        // Before returning, the window is built and set up, tracked for tearDown, and settled so
        // its startup work has run.
        ActivityController<ChromeTabbedActivity> window = Robolectric.buildActivity(ChromeTabbedActivity.class, intent).setup();
        windows.add(window);
        MainWindow.settle(window.get());
        return window.get();
    }

    private void clickMenuIncognito(ChromeTabbedActivity activity) {
        // The menu opens from the bottom bar, and the looper is idled so the menu view exists
        // before its incognito item is clicked.
        activity.bottomBarLayout.webBottomBar.findViewById(R.id.action_main_menu).performClick();
        ShadowLooper.idleMainLooper();
        activity.backPressHandler.customMenuView.findViewById(R.id.action_menu_incognito).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean secure(ChromeTabbedActivity activity) {
        // FLAG_SECURE stops the window's content from appearing in screenshots; the bit is tested
        // in the window's attributes.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void menuSwitchesToIncognitoTabsWithoutScreenshotsThenBack() {
        page = new OpenPage("https://example.org/");
        ChromeTabbedActivity activity = page.activity;
        assertFalse(activity.isIncognito());

        clickMenuIncognito(activity);
        // The first time, an introduction is shown instead of a toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof IncognitoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first click stores a flag in prefs, which is why the next click shows a toast
        // instead of the dialog.
        assertTrue(AppPrefs.getBoolean("incongnito_has_clicked", false));
        assertTrue(activity.isIncognito());
        // Incognito state is also expected on the PrefsHolder singleton, not only on the activity.
        assertTrue(PrefsHolder.Holder.INSTANCE.incognito);
        assertTrue(secure(activity));

        ShadowDialog.getLatestDialog().dismiss();
        clickMenuIncognito(activity);
        // The second click must leave incognito, show the "off" toast and clear FLAG_SECURE.
        assertEquals(activity.getString(R.string.incognito_mode_off), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isIncognito());
        assertFalse(secure(activity));
    }

    @Test
    public void windowOpenedAgainOnItsIncognitoTabIsSecure() {
        page = new OpenPage("https://example.org/");
        clickMenuIncognito(page.activity);
        ShadowDialog.getLatestDialog().dismiss();
        // The first window is closed before a launcher window opens, so the new window must come
        // up incognito from what the first one left behind.
        page.close();
        page = null;

        ChromeTabbedActivity window = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(window.isIncognito());
        assertTrue(secure(window));
    }

    @Test
    public void whitelistFromHomepageSettingsIsStoredWithoutDuplicatesAndFetchedAgainWhenDue() throws Exception {
        // The whitelist is read on the fetching thread, so it is stored once that thread is done.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The settings' version gives the hours until they are due again: one here.
        serveWhitelist(1, "bank.example", "health.example", "bank.example");
        // Skipping the first-run flow lets the VIEW intent open the site directly.
        MainWindow.skipFirstRun();
        String site = "https://www.bank.example/";
        ChromeTabbedActivity window = open(new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
        // The list is stored as a set, so the three served entries, with bank.example twice, leave
        // two.
        DownloadRig.waitFor(() -> AppPrefs.prefs.getStringSet("h123_whitelist", null) != null);
        assertEquals(2, AppPrefs.prefs.getStringSet("h123_whitelist", null).size());
        assertTrue(AppPrefs.prefs.getStringSet("h123_whitelist", null).contains("health.example"));

        // On a listed site the prompt offers incognito; OK enters it as the menu does.
        OpenPage.load((WebView) window.getCurrentTab().getCurrentContentView(), site);
        ((DialogHelper) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainWindow.settle(window);
        assertTrue(window.isIncognito());
        assertTrue(secure(window));
        // Entering incognito from the prompt keeps the site loaded in the current tab.
        assertEquals(site, window.getCurrentTab().getUrl());

        // Within the hour another start fetches nothing.
        String fetchedAt = HomepageSettingsKey.buildKey("key_last_modify_time");
        // The time of the first fetch is kept so later starts can be compared against it.
        long fetched = AppPrefs.getLong(fetchedAt);
        serveWhitelist(1, "other.example");
        open(new Intent());
        // The test waits up to 5 s for an empty task on ThreadPools.singleExecutor, as a barrier
        // for work the start queued there, before reading the time.
        ThreadPools.singleExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals(fetched, AppPrefs.getLong(fetchedAt));

        // Two hours on they are fetched again; an empty list keeps the one stored.
        AppPrefs.putLong(fetched - TimeUnit.HOURS.toMillis(2), fetchedAt);
        serveWhitelist(1);
        open(new Intent());
        // A stored time later than the first one shows that this start fetched again.
        DownloadRig.waitFor(() -> AppPrefs.getLong(fetchedAt) > fetched);
        ThreadPools.singleExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // The refetch served an empty list, and the two stored sites must remain.
        assertEquals(2, AppPrefs.prefs.getStringSet("h123_whitelist", null).size());
    }

    /**
     * Serves settings whose "url" entry is the whitelist as a JSON string. With no sites, the list
     * is an empty array.
     */
    private void serveWhitelist(int version, String... sites) throws Exception {
        JSONObject settings = new JSONObject().put("version", version)
                .put("url", new JSONObject().put("whiteList", new JSONArray(sites)).toString());
        serverRule.server().put(BrowserServer.HP_SETTING, new JSONObject().put("code", 0)
                .put("data", new JSONArray().put(settings)).toString());
    }
}
