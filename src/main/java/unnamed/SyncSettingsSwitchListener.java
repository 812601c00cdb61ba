package unnamed;

import android.widget.CompoundButton;

import com.miui.org.chromium.chrome.browser.signin.ProfileActivity;

/**
 * The profile screen's "sync_app_setting" switch: stores the new state and sends both switches
 * to the user center.
 */
public final class SyncSettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileActivity activity;

    public SyncSettingsSwitchListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPrefs.prefs.edit().putBoolean("sync_app_setting", isChecked).apply();
        ProfileActivity.refreshSyncState();
    }
}
