/*
 * Change listener for one sync switch; the key passed at construction decides which preference a
 * toggle writes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.miui.org.chromium.chrome.browser.signin.ProfileActivity;

/**
 * A sync switch of the profile screen ("sync_app_setting" or "sync_app_data", its key): stores
 * the new state and sends both switches to the user center.
 */
public final class SyncSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileActivity activity;
    public final String key;

    public SyncSwitchListener(ProfileActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply() saves to disk in the background, but the preferences' in-memory copy holds the
        // new value before refreshSyncState runs.
        AppPrefs.prefs.edit().putBoolean(key, isChecked).apply();
        ProfileActivity.refreshSyncState();
    }
}
