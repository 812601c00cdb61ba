/*
 * Hosts one settings fragment that fills the activity's content area. An intent extra can name the
 * fragment class to show, with the main preference fragment used when it is absent, and another
 * extra can set the title. The activity refreshes the default-browser state when it restarts and
 * passes activity results on to the hosted fragment.
 */
package com.miui.org.chromium.chrome.browser.setting;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserSettingActivity;
import com.miui.org.chromium.chrome.browser.setting.preferences.MainPreferenceFragment;

import unnamed.BaseActivity3;

public class BrowserSettingsActivity extends BaseActivity3 {
    public Fragment fragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("browser_preference_show_fragment");
        String stringExtra2 = getIntent().getStringExtra("browser_preference_show_fragment_title");
        if (TextUtils.isEmpty(stringExtra)) {
            this.fragment = new MainPreferenceFragment();
        } else {
            // Fragment.instantiate builds the fragment from its class name by reflection and
            // throws if the class cannot be loaded or created.
            this.fragment = Fragment.instantiate(this, stringExtra);
        }
        if (!TextUtils.isEmpty(stringExtra2)) {
            setTitle(stringExtra2);
        }
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // Using replace rather than add keeps only one fragment in the content container.
        beginTransaction.replace(android.R.id.content, this.fragment);
        beginTransaction.commit();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Runs each time the activity returns from the stopped state, so the default-browser state
        // is re-read after the user comes back from another screen.
        DefaultBrowserSettingActivity.refreshDefaultBrowserState();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Fragment fragment2 = this.fragment;
        if (fragment2 != null) {
            // Results that arrive at the activity are handed on so the hosted fragment can handle
            // them as well.
            fragment2.onActivityResult(i, i2, intent);
        }
    }
}
