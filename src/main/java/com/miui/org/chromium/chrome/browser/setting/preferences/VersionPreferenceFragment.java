/*
 * Shows the version settings screen from an XML resource and takes clicks on the check-new-version
 * row. Such a click shows a toast when there is no network connection, and every click is reported
 * as handled. At creation it reads the last background check time and the update interval from
 * shared preferences. It also registers a local broadcast receiver, which onDestroy unregisters,
 * so the two calls must stay paired. The preference list is wrapped in a FrameLayout that centres
 * it vertically.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;

import com.miui.org.chromium.chrome.R;

import miui.support.preference.PreferenceFragment;

import unnamed.AppPrefs;
import unnamed.NetworkUtils;
import unnamed.Toast;

/**
 * Version settings screen; preference clicks go through onPreferenceClick.
 */
public class VersionPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    /**
     * Registered in onCreate and removed in onDestroy through the same LocalBroadcastManager.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final String key = preference.getKey();
        // Only this key is acted on; clicks on any other key fall through and are still reported
        // as handled.
        if (TextUtils.equals(key, "pref_key_check_new_version")) {
            if (!NetworkUtils.isNetworkConnected(getActivity().getApplicationContext())) {
                Toast.makeText(getActivity().getApplicationContext(), R.string.update_error_no_connection, 1).show();
            }
        }

        // Returning true marks the click as consumed, so the preference does no default handling.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.version_store_preferences);
        // The check button of this row hands its clicks to the row's click listener.
        findPreference("pref_key_check_new_version").setOnPreferenceClickListener(this);

        final Context context = getActivity().getApplicationContext();
        SharedPreferences p = AppPrefs.prefs;

        long lastCheckTime = p.getLong("pref_key_backgroud_check_time", 0);
        // The default interval is 24 × 3600 × 1000 = 86,400,000 ms, one day.
        long interval = p.getLong("pref_key_version_update_interval", 24 * 3600 * 1000);
        // Example: with no stored check time (0), the elapsed time is the whole current epoch
        // time, so withinInterval is false under the one-day default.
        boolean withinInterval = System.currentTimeMillis() - lastCheckTime <= interval;
        if (withinInterval) {
            p.getLong("pref_key_backgroud_check_time", 0);
            System.currentTimeMillis();
        }

        IntentFilter intentFilter = new IntentFilter();
        // The application context yields the same LocalBroadcastManager instance in onDestroy,
        // which the unregister call needs.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(updateReceiver, intentFilter);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup viewGroup = new FrameLayout(container.getContext());

        // Passing the wrapper as the parent lets the list inflate with layout params from it
        // before it is added below.
        View contentView = super.onCreateView(inflater, viewGroup, savedInstanceState);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With WRAP_CONTENT height, CENTER_VERTICAL places a list shorter than the screen in the
        // middle of the wrapper.
        lp.gravity = Gravity.CENTER_VERTICAL;
        viewGroup.addView(contentView, lp);
        return viewGroup;
    }


    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity() still returns the host.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    public enum VersionCheckState {
        NORMAL, CHECKING, UPDATE, DOWNLOADING, PAUSE, NEWEST, NO_NETWORK, INSTALL, DOWNLOAD_FAILED, RESUME_DOWNLOAD
    }

}
