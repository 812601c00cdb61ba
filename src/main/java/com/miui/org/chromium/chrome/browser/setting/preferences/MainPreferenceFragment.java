/*
 * Loads the main settings list, listens for clicks on three rows, and refreshes the
 * default-browser row's summary on every resume. A click either starts the default-browser
 * settings path or opens BrowserSettingsActivity with the row's fragment, title and key as extras.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.setting.BrowserSettingsActivity;
import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserSettingActivity;

import miui.support.preference.PreferenceFragment;

import unnamed.DefaultBrowserChecker;
import unnamed.OpenBrowserSettingsRunnable;

/**
 * The main settings list (xml browser_preferences). Rows naming a fragment open it in a new
 * settings screen; the default-browser row shows whether this app is the default and opens the
 * guide to make it so.
 */
public class MainPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    public Preference defaultBrowserPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.browser_preferences);
        // findPreference returns null for a key missing from the xml, so pref_default_browser,
        // pref_privacy_security and pref_about must all be defined there.
        defaultBrowserPreference = findPreference("pref_default_browser");
        defaultBrowserPreference.setOnPreferenceClickListener(this);
        findPreference("pref_privacy_security").setOnPreferenceClickListener(this);
        findPreference("pref_about").setOnPreferenceClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed before reading, so the summary matches the state after returning from the
        // system screens.
        DefaultBrowserSettingActivity.refreshDefaultBrowserState();
        defaultBrowserPreference.setSummary(DefaultBrowserSettingActivity.isDefaultBrowser
                ? R.string.pref_default_browser_summary_set : R.string.pref_default_browser_summary_unset);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Activity activity = getActivity();
        if (activity == null) {
            // A detached fragment has no activity; returning false leaves the click unhandled.
            return false;
        }
        if (preference == defaultBrowserPreference) {
            // When this app is already the default, the click is consumed but nothing opens.
            if (!DefaultBrowserSettingActivity.isDefaultBrowser) {
                new OpenBrowserSettingsRunnable(activity, DefaultBrowserChecker.hasOtherDefault(activity)).run();
            }
            return true;
        }
        String fragment = preference.getFragment();
        if (TextUtils.isEmpty(fragment)) {
            // A row that names no fragment is not handled here.
            return false;
        }
        Intent intent = new Intent(activity, BrowserSettingsActivity.class);
        intent.putExtra("browser_preference_show_fragment", fragment);
        // A row with a fragment must also have a title, since the title is turned into a String.
        intent.putExtra("browser_preference_show_fragment_title", preference.getTitle().toString());
        intent.putExtra("browser_preference_show_fragment_key", preference.getKey());
        activity.startActivity(intent);
        return true;
    }
}
