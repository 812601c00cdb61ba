/*
 * Shared set-up for Robolectric browser tests: skipFirstRun writes the prefs that skip the
 * first-run screens, open builds and settles a window, and settle pumps frames and messages until
 * the deferred start-up is done.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPrefs;

/**
 * Test helper: opens the browser window and runs its deferred set-up, which starts at the first
 * drawn frame and then goes one queued step per main-thread message.
 */
public final class MainWindow {
    private MainWindow() {
    }

    /** Marks the guide and the consent screen as done, so a start goes straight to the window. */
    public static void skipFirstRun() {
        // commit writes synchronously, so the values are in place before the activity reads them
        // in onCreate.
        AppPrefs.prefs.edit().putBoolean("need_show_guide_page", false)
                .putBoolean("pref_need_show_privacy_alert", false)
                .putBoolean("pref_experience_program_set", true).commit();
    }

    public static ChromeTabbedActivity open(Intent intent) {
        ChromeTabbedActivity activity = Robolectric.buildActivity(ChromeTabbedActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Draws frames and runs the main looper until the queued set-up steps are done. */
    public static void settle(ChromeTabbedActivity activity) {
        // Ten rounds is a fixed bound, not a wait on a condition: each round draws one frame and
        // drains the looper, so a chain of more than ten steps would not finish.
        for (int i = 0; i < 10; i++) {
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            ShadowLooper.idleMainLooper();
        }
    }
}
