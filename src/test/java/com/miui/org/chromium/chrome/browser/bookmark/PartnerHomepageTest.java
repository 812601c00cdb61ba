/*
 * Starts the main browser window with a two-entry partner config and a SIM operator set on the
 * shadowed TelephonyManager, then presses the home button and checks which page the tab loads. The
 * test waits for the homepage preference to be written before clicking, so the config has been
 * applied. It settles the window before reading the tab's URL.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import java.util.Collections;

import miui.globalbrowser.homepage.HomeBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigSnapshot;
import unnamed.PrefsHolder;

/** The carrier's home page from the partner config becomes the home button's page. */
@RunWith(RobolectricTestRunner.class)
public class PartnerHomepageTest {

    @Test
    public void homeButtonLoadsTheHomePageOfTheCarrierWhoseSimIsIn() {
        // The two entries have different mccMncs lists and home pages. Only the second one's page
        // is expected for the SIM operator set below.
        String config = "{\"version\":2,\"data\":["
                + "{\"mccMncs\":[\"00101\"],\"homepage\":\"https://other.example/\"},"
                + "{\"mccMncs\":[\"31026\"],\"homepage\":\"https://carrier.example/home\"}]}";
        ConfigSnapshot.getInstance().setDefaultsAsync(Collections.singletonMap("partner_bookmark_homepage", config));
        // The SIM operator is set on the shadow before the window opens, so it is in place when
        // the window reads it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("310260");
        // skipFirstRun is called before open, as the main window requires.
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());

        // The window's start loads the partner config; the bookmarks are never opened.
        BookmarksTest.waitFor(() -> PrefsHolder.Holder.INSTANCE.prefs.contains("homepage"));
        HomeBottomBar bar = main.bottomBarLayout.homeBottomBar;
        bar.homeItem.performClick();
        // settle lets the work queued by the click run before the current tab is read.
        MainWindow.settle(main);
        assertEquals("https://carrier.example/home", main.getCurrentTab().getUrl());
    }
}
