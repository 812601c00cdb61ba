/*
 * Shows one of two guide fragments for making this app the default browser. When the activity
 * finishes without a back press, it launches the matching system screen. The static
 * isDefaultBrowser flag is shared with the settings list, which refreshes it before reading it.
 */
package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.BaseActivity;

/**
 * Guide to making this app the default browser. With another browser as the default
 * (extra default_browser_show_system_settings) it explains the system's default-apps settings,
 * otherwise the app chooser; closing the guide opens that system screen.
 */
public class DefaultBrowserSettingActivity extends BaseActivity {
    /** Whether this app is the default browser, as last checked by refreshDefaultBrowserState. */
    public static boolean isDefaultBrowser;

    public boolean showSystemSettings;
    public boolean cancelled;

    /** Checks again; the user may have changed the default browser outside the app. */
    public static void refreshDefaultBrowserState() {
        // String.equals is false for a null default package, so having no default counts as not
        // being this app.
        isDefaultBrowser = AppContext.context.getPackageName()
                .equals(AppContextHolder2.getDefaultBrowserPackage(AppContext.context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the saved-state check, so a recreated activity still knows which screen
        // finish should open.
        showSystemSettings = getIntent().getBooleanExtra("default_browser_show_system_settings", false);
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the guide fragment itself, so no new
            // guide is added.
            return;
        }
        Fragment guide;
        if (showSystemSettings) {
            guide = new DefaultBroserFragmentForSystemSettings();
        } else {
            guide = new DefaultBrowserFragmentForChooser();
            Bundle args = new Bundle();
            // Only the chooser guide gets this argument, which asks it to start its step
            // animation.
            args.putBoolean("AUTO_START_STEP_ANIM", true);
            guide.setArguments(args);
        }
        getFragmentManager().beginTransaction().replace(android.R.id.content, guide).commit();
    }

    @Override
    public void onBackPressed() {
        // Marks a back press, so finish skips opening the system screen.
        cancelled = true;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // super.finish runs first; the activity still starts the next screen after it.
        super.finish();
        if (cancelled) {
            return;
        }
        // A link opened while no browser is the default brings up the chooser with "Always".
        Intent intent = showSystemSettings
                ? new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When nothing handles that intent, the general settings screen opens instead.
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
