package com.miui.org.chromium.chrome.browser.incognito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.OpenPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppPrefs;
import unnamed.HomepageSettingsKey;
import unnamed.IncognitoDialog;
import unnamed.PrefsHolder;

/** Incognito mode: the menu switch and the whitelist of sites that offer it. */
@RunWith(RobolectricTestRunner.class)
public class IncognitoTest {
    private OpenPage page;

    @After
    public void tearDown() {
        if (page != null) {
            page.close();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void clickMenuIncognito(ChromeTabbedActivity activity) {
        activity.bottomBarLayout.webBottomBar.findViewById(R.id.action_main_menu).performClick();
        ShadowLooper.idleMainLooper();
        activity.backPressHandler.customMenuView.findViewById(R.id.action_menu_incognito).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean secure(ChromeTabbedActivity activity) {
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
        assertTrue(AppPrefs.getBoolean("incongnito_has_clicked", false));
        assertTrue(activity.isIncognito());
        assertTrue(PrefsHolder.Holder.INSTANCE.incognito);
        assertTrue(secure(activity));

        ShadowDialog.getLatestDialog().dismiss();
        clickMenuIncognito(activity);
        assertEquals(activity.getString(R.string.incognito_mode_off), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isIncognito());
        assertFalse(secure(activity));
    }

    @Test
    public void whitelistFromHomepageSettingsIsStoredWithoutDuplicates() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        HomepageSettingsKey key = new HomepageSettingsKey();
        key.url = "{\"whiteList\":[\"bank.example\",\"health.example\",\"bank.example\"]}";
        new H123SitesDataUpdater().update(key);
        ShadowLooper.idleMainLooper();
        assertEquals(2, AppPrefs.prefs.getStringSet("h123_whitelist", null).size());
        assertTrue(AppPrefs.prefs.getStringSet("h123_whitelist", null).contains("health.example"));

        // An empty list keeps the one stored.
        key.url = "{\"whiteList\":[]}";
        new H123SitesDataUpdater().update(key);
        ShadowLooper.idleMainLooper();
        assertNotNull(AppPrefs.prefs.getStringSet("h123_whitelist", null));
        assertEquals(2, AppPrefs.prefs.getStringSet("h123_whitelist", null).size());
    }
}
