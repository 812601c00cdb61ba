/*
 * Checks the start in the order a user meets it: the process-wide setup done by the Application,
 * the launcher's forwarding, the first-run chain from guide to consent to main window, and a later
 * start that skips the chain. Robolectric does not start the activities an activity launches. So
 * each test reads the intent a screen started from its shadow and builds the next screen from it
 * by hand. clickVisible and find locate a view by id among the views actually shown, passing over
 * a hidden view that has the same id.
 */
package com.miui.org.chromium.chrome.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.document.ChromeLauncherActivity;
import com.miui.org.chromium.chrome.browser.privacy.UserExperienceActivity;
import com.miui.org.chromium.chrome.browser.toolbar.ToolbarPhone;
import com.miui.org.chromium.chrome.browser.userguide.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPrefs;
import unnamed.Logger;

/** The start: application setup, the launcher, the first-run screens and the main window. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationSetsUpTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ChromeApplication);
        // The logger keeps the very same application context object, not a copy or another
        // context.
        assertSame(app.getApplicationContext(), Logger.appContext);
        assertNotNull(AppPrefs.prefs);
        // Only the path suffix is checked, because the host part comes from configured server
        // addresses.
        assertTrue(unnamed.CommonHelper.searchEngineUrl.endsWith("/browser/hp/v1/search/engine"));
    }

    @Test
    public void launcherForwardsItsIntentToTheMainWindowAndFinishes() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"));
        // The extra lets the test check that extras travel with the forwarded intent.
        launch.putExtra("extra_key", "kept");
        ChromeLauncherActivity launcher =
                Robolectric.buildActivity(ChromeLauncherActivity.class, launch).setup().get();
        Intent forwarded = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChromeTabbedActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.org/page"), forwarded.getData());
        assertEquals("kept", forwarded.getStringExtra("extra_key"));
        // The mask compares only these two flags, so any other flag the launcher adds does not
        // fail the check. For example, forwarded flags of NEW_TASK|CLEAR_TOP|SINGLE_TOP masked
        // give NEW_TASK|CLEAR_TOP, which equals flags.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, forwarded.getFlags() & flags);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstRunGoesThroughGuideAndConsentToTheMainWindow() {
        // An activity that finishes in onCreate gets no further lifecycle calls.
        ChromeTabbedActivity first = Robolectric.buildActivity(ChromeTabbedActivity.class).create().get();
        // With first run not yet done, the main window gives up at once and hands over to the
        // guide.
        assertTrue(first.isFinishing());
        Intent toGuide = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), toGuide.getComponent().getClassName());

        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, toGuide).setup().get();
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        clickVisible(guide, R.id.approve);
        // The default of true means the assertion passes only if false was actually stored.
        assertFalse(AppPrefs.getBoolean("pref_need_show_privacy_alert", true));
        assertFalse(AppPrefs.getBoolean("need_show_guide_page", true));
        Intent toConsent = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(UserExperienceActivity.class.getName(), toConsent.getComponent().getClassName());

        UserExperienceActivity consent =
                Robolectric.buildActivity(UserExperienceActivity.class, toConsent).setup().get();
        consent.findViewById(R.id.pref_consent_learn_more).performClick();
        // Here the default is false, so the assertion passes only if true was actually written.
        assertTrue(AppPrefs.getBoolean("pref_experience_program_set", false));
        Intent toMain = Shadows.shadowOf(consent).getNextStartedActivity();
        assertEquals(ChromeTabbedActivity.class.getName(), toMain.getComponent().getClassName());

        ChromeTabbedActivity main = MainWindow.open(toMain);
        assertFalse(main.isFinishing());
        assertNotNull(main.getCurrentTab());
    }

    @Test
    public void laterStartOpensTheMainWindowOnTheHomePageWithItsToolbar() {
        MainWindow.skipFirstRun();
        ChromeTabbedActivity main = MainWindow.open(new Intent());
        assertFalse(main.isFinishing());
        // A later start lands on the native home page rather than on a web page.
        assertTrue(main.getCurrentTab().isShowingNativePage());
        ToolbarPhone toolbar = main.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertNotNull(main.findViewById(R.id.url_bar));
        assertNotNull(main.findViewById(R.id.home_view_pager));
    }

    /**
     * The view is asserted non-null before the click, so a missing view fails with an assertion
     * rather than a NullPointerException.
     */
    private static void clickVisible(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        View view = find(root, id);
        assertNotNull(view);
        view.performClick();
    }

    /**
     * Depth-first search in pre-order; the first match wins. isShown() also requires every
     * ancestor to be visible, so a matching view inside a hidden parent is skipped. Its
     * descendants are still searched, though, and the search returns null when nothing matches.
     */
    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
