/*
 * Robolectric tests that open the browser's settings screens through BrowserSettingsActivity, each
 * screen picked by the fragment class name put in the intent, tap their preferences, and check
 * what the browser then does: cookie policy, night mode, data saver, exit confirmation, default
 * browser, incognito, JavaScript, encrypted requests and privacy authorization. Before each test
 * the preference holder singleton is pointed at this run's default preference store; helpers open
 * a browser window on a loaded page, tap menu items and find preferences by key. The stub server
 * from ServerRule records the privacy agree and revoke reports that the last two tests wait for,
 * and any window opened is destroyed after the test.
 */
package com.miui.org.chromium.chrome.browser.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceManager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.document.ChromeLauncherActivity;
import com.miui.org.chromium.chrome.browser.preferences.ConfirmPreference;
import com.miui.org.chromium.chrome.browser.search.SearchEngineUpdateTest;
import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserFragmentForChooser;
import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserSettingActivity;
import com.miui.org.chromium.chrome.browser.setting.preferences.MainPreferenceFragment;
import com.miui.org.chromium.chrome.browser.setting.preferences.PrivacySecurityPreferencesFragment;
import com.miui.org.chromium.chrome.browser.setting.preferences.SiteSubCookiePreferencesFragment;
import com.miui.org.chromium.chrome.browser.setting.preferences.VersionPreferenceFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import miui.support.preference.ListPreference;

import stubserver.BrowserServer;
import stubserver.ServerRule;

import unnamed.AnonymousIdStore;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.ConfigManager;
import unnamed.DialogHelper;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.NightModeJsCallback;
import unnamed.PrefsHolder;

/**
 * The settings: their screens (main list, privacy, cookies, version), the list and confirm
 * preferences, and the options that the browser then follows (night mode, data saver, exit,
 * default browser, incognito, JavaScript, privacy authorization and id).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Stub server; the privacy tests read the agree and revoke reports it has received.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Each test is a new start of the app, but the browser settings singleton outlives a test,
     * still reading the store of the first one; it is bound to this start's store, the one that
     * the settings screens write.
     */
    @Before
    public void bindSettingsToThisStart() throws Exception {
        SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Each of the four names must be a public field of PrefsHolder, since getField finds only
        // public fields; a missing one throws and fails the setup of every test.
        for (String name : new String[]{"prefs", "preferences", "sharedPreferences", "settingsStore"}) {
            Field field = PrefsHolder.class.getField(name);
            field.setAccessible(true);
            field.set(PrefsHolder.Holder.INSTANCE, store);
        }
        // The holder is also registered as a listener on this store, so writes made by the
        // settings screens reach it as change events.
        store.registerOnSharedPreferenceChangeListener(PrefsHolder.Holder.INSTANCE);
    }

    /**
     * Set only by tests that open a browser window; it stays null for tests that open settings
     * screens alone, hence the null check after each test.
     */
    private ActivityController<ChromeTabbedActivity> window;

    /** The browser window on a loaded web page; closed after the test. */
    private ChromeTabbedActivity browserOnPage() {
        MainWindow.skipFirstRun();
        window = Robolectric.buildActivity(ChromeTabbedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"))).setup();
        ChromeTabbedActivity main = window.get();
        MainWindow.settle(main);
        // The page is loaded into the tab's WebView directly, so the menu and page tests work on a
        // tab that has a page.
        OpenPage.load((WebView) main.getCurrentTab().getCurrentContentView(), "https://example.org/page");
        return main;
    }

    /** The browser keeps its windows in statics; one left open would count against the next test. */
    @After
    public void closeWindow() {
        if (window != null) {
            window.pause().stop().destroy();
        }
    }

    /** The device is online (Robolectric's network has no capabilities). */
    private static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Opens the browser menu and taps one of its items. */
    private static void menuItem(ChromeTabbedActivity main, int id) {
        // The menu is opened only when not already showing, so calling this twice in a row taps
        // the second item without toggling the menu shut first.
        if (!main.backPressHandler.isShowing) {
            main.bottomBarLayout.webBottomBar.findViewById(R.id.action_main_menu).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Items are looked up in the open menu's own view by their resource id.
        main.backPressHandler.customMenuView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static BrowserSettingsActivity openSettings(Intent intent) {
        // Robolectric does not start activities on its own, so each settings screen is built from
        // the intent a tap or menu produced.
        return Robolectric.buildActivity(BrowserSettingsActivity.class, intent).setup().get();
    }

    private static BrowserSettingsActivity openSettings(Class<? extends Fragment> fragment) {
        return openSettings(settingsIntent(fragment));
    }

    private static Intent settingsIntent(Class<? extends Fragment> fragment) {
        // The extra holds the fragment class name, which BrowserSettingsActivity shows as its
        // fragment.
        return new Intent(RuntimeEnvironment.getApplication(), BrowserSettingsActivity.class)
                .putExtra("browser_preference_show_fragment", fragment.getName());
    }

    private static Preference find(BrowserSettingsActivity settings, String key) {
        Preference preference = ((PreferenceFragment) settings.fragment).findPreference(key);
        // The key is the failure message, so a missing preference names itself.
        assertNotNull(key, preference);
        return preference;
    }

    @Test
    public void settingsOpenFromTheMenuAndRowsOpenTheirScreens() {
        ChromeTabbedActivity main = browserOnPage();
        menuItem(main, R.id.action_menu_settings);
        // Settings are started for a result with request code 3; the intent is then used to build
        // the screen.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(BrowserSettingsActivity.class.getName(), started.intent.getComponent().getClassName());

        BrowserSettingsActivity settings = openSettings(started.intent);
        assertTrue(settings.fragment instanceof MainPreferenceFragment);
        assertEquals(main.getString(R.string.menu_settings), settings.getTitle().toString());
        // A row of the main list opens its screen as a new settings activity with that screen's
        // fragment and title.
        find(settings, "pref_privacy_security").performClick();
        Intent privacy = Shadows.shadowOf(settings).getNextStartedActivity();
        BrowserSettingsActivity privacyScreen = openSettings(privacy);
        assertTrue(privacyScreen.fragment instanceof PrivacySecurityPreferencesFragment);
        assertEquals(main.getString(R.string.pref_privacy_security_title), privacyScreen.getTitle().toString());
    }

    @Test
    public void cookieOptionsSetTheCookiePolicyShownOnThePrivacyScreen() {
        ChromeTabbedActivity main = browserOnPage();
        menuItem(main, R.id.action_menu_cookie);
        BrowserSettingsActivity settings = openSettings(Shadows.shadowOf(main).getNextStartedActivity());
        SiteSubCookiePreferencesFragment cookies = (SiteSubCookiePreferencesFragment) settings.fragment;
        // Nothing chosen yet: third-party cookies are blocked in incognito only.
        assertTrue(cookies.thirdPartyAllowIcon.isSelected());

        // Blocking third-party cookies in incognito keeps cookies accepted while storing
        // accept_third_party_cookies as false.
        cookies.incognitoBlockLayout.performClick();
        assertTrue(cookies.incognitoBlockIcon.isSelected());
        assertFalse(cookies.thirdPartyAllowIcon.isSelected());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertFalse(PrefsHolder.Holder.INSTANCE.prefs.getBoolean("accept_third_party_cookies", true));
        assertEquals(main.getString(R.string.browser_cookie_block_third_party),
                find(openSettings(PrivacySecurityPreferencesFragment.class), "pref_site_setting_cookies").getSummary());

        // Blocking all cookies turns cookie acceptance off and stores "0" as
        // accept_cookies_status.
        cookies.blockAllLayout.performClick();
        assertFalse(CookieManager.getInstance().acceptCookie());
        assertEquals("0", PrefsHolder.Holder.INSTANCE.prefs.getString("accept_cookies_status", null));
        assertEquals(main.getString(R.string.browser_cookie_bolck_all),
                find(openSettings(PrivacySecurityPreferencesFragment.class), "pref_site_setting_cookies").getSummary());

        // Allowing all restores acceptance and stores third-party cookies as allowed.
        cookies.cookieAllowLayout.performClick();
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(PrefsHolder.Holder.INSTANCE.prefs.getBoolean("accept_third_party_cookies", false));
        // A new screen marks the stored choice.
        SiteSubCookiePreferencesFragment again = (SiteSubCookiePreferencesFragment)
                openSettings(SiteSubCookiePreferencesFragment.class).fragment;
        assertTrue(again.cookieAllowIcon.isSelected());
    }

    @Test
    public void privacySwitchesApplyOrAskFirst() {
        BrowserSettingsActivity settings = openSettings(PrivacySecurityPreferencesFragment.class);
        // The form-data switch is not offered from Android 8 on; the quick-link one never.
        assertEquals(null, ((PreferenceFragment) settings.fragment).findPreference("save_formdata"));
        // Both keys are looked up directly because find would fail on the absent preferences.
        assertEquals(null, ((PreferenceFragment) settings.fragment).findPreference("recommendation_app_quicklink"));

        CheckBoxPreference performance = (CheckBoxPreference) find(settings, "pref_improve_performance");
        // Turning the switch on is applied at once, read back through the AppConfig found in
        // ListenerRegistry.
        performance.performClick();
        assertTrue(performance.isChecked());
        assertTrue(ListenerRegistry.get(AppConfig.class).isImprovePerformanceEnabled());

        // Turning authorization off asks first; cancelling puts the switch back.
        CheckBoxPreference authorization = (CheckBoxPreference) find(settings, "privacy_authorization");
        authorization.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((DialogHelper) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(authorization.isChecked());
    }

    @Test
    public void versionScreenChecksForUpdatesAndFiveTapsOpenDeveloperMode() throws Exception {
        BrowserSettingsActivity settings = openSettings(VersionPreferenceFragment.class);
        View list = ((PreferenceFragment) settings.fragment).getListView();
        TextView version = list.findViewById(R.id.version_text);
        String versionName = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        // The version row reads "V", the package's versionName and the build suffix.
        assertEquals("V" + versionName + Logger.getBuildSuffix(), version.getText().toString());

        // With no active network the update check ends in the no-connection toast instead of a
        // request.
        Shadows.shadowOf(settings.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        list.findViewById(R.id.check_button).performClick();
        assertEquals(settings.getString(R.string.update_error_no_connection), ShadowToast.getTextOfLatestToast());

        View icon = list.findViewById(R.id.version_icon);
        // Five taps on the icon show the developer-mode toast and start another settings activity.
        for (int i = 0; i < 5; i++) {
            icon.performClick();
        }
        assertEquals("enter develop mode !", ShadowToast.getTextOfLatestToast());
        Intent developer = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(BrowserSettingsActivity.class.getName(), developer.getComponent().getClassName());
    }

    @Test
    public void listSettingPicksAnEntryInItsDialogWhichGoesWithTheScreen() {
        ActivityController<BrowserSettingsActivity> screen = Robolectric.buildActivity(BrowserSettingsActivity.class,
                settingsIntent(MainPreferenceFragment.class)).setup();
        BrowserSettingsActivity settings = screen.get();
        ListPreference userAgent = (ListPreference) find(settings, "user_agent");
        // Nothing chosen yet: the summary is the first entry.
        assertEquals(userAgent.entries[0].toString(), userAgent.getSummary().toString());
        userAgent.performClick();
        ListView items = userAgent.dialog.alertController.getListView();
        // The dialog lists one row per entry.
        assertEquals(userAgent.entries.length, items.getAdapter().getCount());
        // Picking position 1 closes the dialog and clears the field, shows entry 1 as the summary
        // and stores desktop site mode 1.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(null, userAgent.dialog);
        assertEquals(userAgent.entries[1].toString(), userAgent.getSummary().toString());
        assertEquals(1, PrefsHolder.Holder.INSTANCE.getDesktopSiteMode());

        // A dialog still open when the screen is destroyed is dismissed with it.
        userAgent.performClick();
        Dialog open = userAgent.dialog;
        screen.pause().stop().destroy();
        // The dialog field is read before the destroy, since the check is on that same dialog.
        assertFalse(open.isShowing());
    }

    @Test
    public void nightModeFromTheMenuDarkensTheWindowAndThePage() {
        ChromeTabbedActivity main = browserOnPage();
        ShadowWebView page = Shadows.shadowOf((WebView) main.getCurrentTab().getCurrentContentView());
        // The first tap turns night mode on: the stored flag, the bottom bar's theme, a black
        // navigation bar, an invert filter injected into the page, and a JavaScript interface that
        // reports night mode.
        menuItem(main, R.id.action_menu_night_mode);
        assertTrue(PrefsHolder.Holder.INSTANCE.isNightMode());
        assertTrue(main.bottomBarLayout.webBottomBar.themeMode);
        assertEquals(Color.BLACK, main.getWindow().getNavigationBarColor());
        assertTrue(page.getLastEvaluatedJavascript().contains("filter:invert"));
        assertTrue(((NightModeJsCallback) page.getJavascriptInterface("nightModeJsCallback")).isNightMode());

        // The second tap turns it off again, and the script sent to the page removes the injected
        // element.
        menuItem(main, R.id.action_menu_night_mode);
        assertFalse(PrefsHolder.Holder.INSTANCE.isNightMode());
        assertFalse(main.bottomBarLayout.webBottomBar.themeMode);
        assertTrue(page.getLastEvaluatedJavascript().contains("removeChild"));
    }

    @Test
    public void dataSaverLeavesOutPicturesUntilTurnedOffInSettings() {
        ChromeTabbedActivity main = browserOnPage();
        WebView page = (WebView) main.getCurrentTab().getCurrentContentView();
        assertTrue(page.getSettings().getLoadsImagesAutomatically());
        // The menu item turns off automatic image loading on the open page.
        menuItem(main, R.id.action_menu_reduce_data);
        assertFalse(page.getSettings().getLoadsImagesAutomatically());

        BrowserSettingsActivity settings = openSettings(MainPreferenceFragment.class);
        CheckBoxPreference saver = (CheckBoxPreference) find(settings, "is_use_save_bandwidth_mode");
        // The settings switch shows the state the menu set, and unchecking it loads images again
        // on the same page.
        assertTrue(saver.isChecked());
        saver.performClick();
        assertTrue(page.getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void exitSettingsAskOnExitAndClearTheHistory() {
        ChromeTabbedActivity main = browserOnPage();
        BrowserSettingsActivity settings = openSettings(MainPreferenceFragment.class);
        // Both exit options are turned on, so exiting asks first and clears history.
        find(settings, "confirm_for_exit_enabled").performClick();
        find(settings, "clear_history_for_exit_enabled").performClick();
        List<Intent> sent = new ArrayList<>();
        // A receiver on the local broadcast counts the requests to clear the pages' stored
        // history.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("browser.action.clear_history_webview"));

        menuItem(main, R.id.action_menu_exit);
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's checkbox starts checked because the clear-history option is on.
        assertTrue(((CheckBox) dialog.findViewById(R.id.checkbox)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming finishes the window and sends the clear-history broadcast once.
        assertTrue(main.isFinishing());
        // The pages' stored history is cleared (the history rows go on a thread of their own).
        assertEquals(1, sent.size());
    }

    @Test
    public void defaultBrowserRowGuidesToTheChooserAndShowsTheOutcome() {
        // No browser opens links by default yet.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName linkHandler = new ComponentName(RuntimeEnvironment.getApplication(), ChromeLauncherActivity.class);
        // Disabling the app's link-handling activity is the state in which the app is not the
        // default browser.
        packages.setComponentEnabledSetting(linkHandler, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

        ActivityController<BrowserSettingsActivity> screen = Robolectric.buildActivity(BrowserSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserSettingsActivity.class)).setup();
        Preference row = find(screen.get(), "pref_default_browser");
        assertEquals(screen.get().getString(R.string.pref_default_browser_summary_unset), row.getSummary());
        row.performClick();
        Intent guide = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DefaultBrowserSettingActivity.class.getName(), guide.getComponent().getClassName());
        // The row opens the guide screen with the system-settings extra false, so it shows the
        // chooser guide.
        assertFalse(guide.getBooleanExtra("default_browser_show_system_settings", true));

        // The guide explains the chooser; closing it opens a link, which brings up the chooser.
        DefaultBrowserSettingActivity guideScreen = Robolectric.buildActivity(DefaultBrowserSettingActivity.class, guide).setup().get();
        assertTrue(guideScreen.getFragmentManager().findFragmentById(android.R.id.content) instanceof DefaultBrowserFragmentForChooser);
        guideScreen.findViewById(R.id.btn_close).performClick();
        Intent chooser = Shadows.shadowOf(guideScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chooser.getAction());
        // The guide's close button starts a view intent for an http address, which is what brings
        // up the system chooser.
        assertEquals("http", chooser.getData().getScheme());

        // The user picks this browser there ("Always") and comes back to the settings.
        packages.setComponentEnabledSetting(linkHandler, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        // Going back through stop, restart and resume makes the row's summary be worked out anew
        // as the user returns.
        screen.pause().stop().restart().start().resume();
        assertTrue(DefaultBrowserSettingActivity.isDefaultBrowser);
        assertEquals(screen.get().getString(R.string.pref_default_browser_summary_set), row.getSummary());
    }

    @Test
    public void storedOptionsTakeEffectInTheBrowser() {
        // With incognito as the default, the browser window opens on the incognito tabs.
        MainWindow.skipFirstRun();
        BrowserSettingsActivity settings = openSettings(MainPreferenceFragment.class);
        // The option is stored before the window is built, so the new window opens on the
        // incognito tabs.
        find(settings, "default_show_incognito").performClick();
        window = Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        MainWindow.settle(window.get());
        assertTrue(window.get().tabModel.isIncognito());
        // This window is destroyed here because browserOnPage replaces the window field, and only
        // the later window is closed after the test.
        window.pause().stop().destroy();

        // JavaScript and encrypted requests are on until turned off.
        WebSettings page = ((WebView) browserOnPage().getCurrentTab().getCurrentContentView()).getSettings();
        assertTrue(page.getJavaScriptEnabled());
        assertTrue(ConfigManager.getInstance().isEnabled());
        // The settings screen from before is reused; its switches act on the page already open and
        // on ConfigManager at once.
        find(settings, "enable_javascript").performClick();
        find(settings, "https_encrypt_enable").performClick();
        assertFalse(page.getJavaScriptEnabled());
        assertFalse(ConfigManager.getInstance().isEnabled());
    }

    @Test
    public void resettingTheIdRevokesTheOldOneAndAgreesForTheNew() {
        online();
        MainWindow.skipFirstRun();
        // A privacy approval time is stored first, as the reset works from an approved state.
        AppPrefs.putLong(System.currentTimeMillis(), "pref_privacy_approved_time");
        BrowserSettingsActivity settings = openSettings(PrivacySecurityPreferencesFragment.class);
        ConfirmPreference reset = (ConfirmPreference) find(settings, "privacy_reset_id");
        reset.performClick();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming runs the reset; the reports reach the server off the main thread, so the test
        // waits for the agree report.
        ShadowLooper.idleMainLooper();

        BrowserServer server = rule.server();
        SearchEngineUpdateTest.waitUntil(() -> !server.reports(BrowserServer.PRIVACY_AGREE).isEmpty());
        // The revoke report carries the old id, the agree report the new one held in
        // AnonymousIdStore, and the reset row's summary ends with a newline and that new id.
        String oldId = server.reports(BrowserServer.PRIVACY_REVOKE).get(0).optString("idContent");
        String newId = AnonymousIdStore.INSTANCE.anonymousId;
        assertFalse(oldId.isEmpty());
        assertFalse(newId.equals(oldId));
        assertEquals(newId, server.reports(BrowserServer.PRIVACY_AGREE).get(0).optString("idContent"));
        assertTrue(reset.getSummary().toString().endsWith("\n" + newId));
    }

    @Test
    public void revokingAuthorizationAfterTheCountdownTellsTheServerAndWipesTheData() {
        online();
        BrowserSettingsActivity settings = openSettings(PrivacySecurityPreferencesFragment.class);
        CheckBoxPreference authorization = (CheckBoxPreference) find(settings, "privacy_authorization");
        authorization.performClick();
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        Button revoke = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The revoke button stays unclickable until 10 seconds of main-looper time have passed.
        assertFalse(revoke.isClickable());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(revoke.isClickable());
        revoke.performClick();
        // Revoking closes the dialog and leaves the switch off.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(authorization.isChecked());

        BrowserServer server = rule.server();
        SearchEngineUpdateTest.waitUntil(() -> settings.getString(R.string.browser_privacy_revoke_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // A set of the idType values, so the order of the reports is not checked and repeats
        // collapse.
        Set<String> revoked = new HashSet<>();
        for (JSONObject report : server.reports(BrowserServer.PRIVACY_REVOKE)) {
            revoked.add(report.optString("idType"));
        }
        // Exactly three id types are reported as revoked.
        assertEquals(new HashSet<>(Arrays.asList("5_2", "1_0", "5_1")), revoked);
        // The data is wiped after one more second of main-looper time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Shadows.shadowOf(settings.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }
}
