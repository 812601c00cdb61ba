/*
 * Shows the signed-in user's profile and two sync switches, one for settings and one for data.
 * onCreate loads the profile through AccountUtils.loadProfile with the activity as callback, adds
 * syncStateListener to SignInManager until onDestroy, marks the sync confirmation as shown and
 * binds each switch row to its current AppPrefs flag. The listener sets both switches again
 * whenever sync settings change. Sign-out picks a Google or Facebook task from the loaded
 * profile's account type and finishes the activity. refreshSyncState sends the two flags to
 * SignInManager on an IO thread and handles the outcome on the main thread.
 */
package com.miui.org.chromium.chrome.browser.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.FacebookSignInTask;
import unnamed.GoogleSignInTask;
import unnamed.ImageLoader;
import io.reactivex.Observable;
import unnamed.SignInManager;
import unnamed.SignInTask;
import unnamed.SwitchItemClickListener;
import unnamed.SyncErrorConsumer;
import unnamed.SyncSwitchListener;
import unnamed.SyncState;
import unnamed.SyncStateOnSubscribe;
import unnamed.SyncSuccessConsumer;
import unnamed.Toast;
import unnamed.UserProfile;
import io.reactivex.schedulers.Schedulers;

public class ProfileActivity extends BaseActivity
        implements AccountUtils.SignInCallback, View.OnClickListener {

    public ImageView avatarView;
    public ImageView syncIconView;
    public TextView nameView;

    /**
     * Null until onProfileLoaded runs; while it is null the sign-out button does nothing.
     */
    public UserProfile profile;
    /**
     * Origin passed in the "from" extra; it is reported once and then cleared.
     */
    public String fromSource;

    public static final int ZERO = 0;

    public static void refreshSyncState() {
        // Each flag becomes 1 when enabled and 0 when disabled; for example, settings on and data
        // off give SyncState(1, 0).
        final SyncState state = new SyncState(AppPrefs.isSyncSettingsEnabled() ? 1 : 0, AppPrefs.isSyncDataEnabled() ? 1 : 0);

        // subscribeOn(io) runs the SyncStateOnSubscribe work off the main thread, and
        // observeOn(mainThread) delivers to the success or error consumer on the UI thread.
        Observable.create(new SyncStateOnSubscribe(SignInManager.getInstance(), state)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SyncSuccessConsumer(), new SyncErrorConsumer());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_profile);
        setTitle(R.string.preference_title_sign_in);

        avatarView = findViewById(R.id.profile_img);
        syncIconView = findViewById(R.id.sync_icon);
        nameView = findViewById(R.id.profile_name);
        findViewById(R.id.btn_signout).setOnClickListener(this);

        // The views must be found before this call: for a Google account or a failure, the
        // callback runs at once and writes to them.
        AccountUtils.loadProfile(this, this);

        // The anonymous listener holds this activity, so it must be removed in onDestroy or the
        // manager keeps the activity alive.
        SignInManager.getInstance().listeners.add(syncStateListener);

        AppPrefs.prefs.edit().putBoolean("sync_confirm_showed", true).apply();

        // Each row gets its own SyncSwitchListener keyed by the row's name, so one switch's
        // changes are told apart from the other's.
        bindSettingItem(findViewById(R.id.sync_app_setting), R.drawable.sync_switch_icon,
                R.string.sync_app_setting, AppPrefs.isSyncSettingsEnabled(),
                new SyncSwitchListener(this, "sync_app_setting"));
        bindSettingItem(findViewById(R.id.sync_app_data), 2131231581, R.string.sync_app_data,
                AppPrefs.isSyncDataEnabled(), new SyncSwitchListener(this, "sync_app_data"));
        findViewById(R.id.sync_app_setting).setVisibility(View.VISIBLE);
        findViewById(R.id.sync_app_data).setVisibility(View.VISIBLE);

        fromSource = getIntent().getStringExtra("from");
        // An empty or absent extra records nothing.
        if (!TextUtils.isEmpty(fromSource)) {
            Analytics.trackEvent("from", fromSource);
            fromSource = "";
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate.
        SignInManager.getInstance().listeners.remove(syncStateListener);
    }

    public SignInManager.SyncListener syncStateListener = new SignInManager.SyncListener() {

        // Both switches take the stored AppPrefs flags, not values from the callback, so they
        // always show the current saved state.
        @Override
        public final void onSyncSettingsChanged() {
            ((Switch) findViewById(R.id.sync_app_setting).findViewById(R.id.pref_switch)).setChecked(
                    AppPrefs.isSyncSettingsEnabled());
            ((Switch) findViewById(R.id.sync_app_data).findViewById(R.id.pref_switch)).setChecked(
                    AppPrefs.isSyncDataEnabled());
        }

        @Override
        public final void onSyncError() {
        }
    };

    /**
     * Sets the row's icon and title through the platform icon and text1 ids and sets the switch's
     * initial state. A tap anywhere on the row goes to SwitchItemClickListener, which holds both
     * the switch and the change listener.
     */
    public static void bindSettingItem(View item, int iconId, int titleId, boolean checked,
            CompoundButton.OnCheckedChangeListener listener) {
        ((ImageView) item.findViewById(android.R.id.icon)).setImageResource(iconId);
        ((TextView) item.findViewById(android.R.id.text1)).setText(titleId);

        final Switch switchView = (Switch) item.findViewById(R.id.pref_switch);
        switchView.setChecked(checked);
        item.setOnClickListener(new SwitchItemClickListener(switchView, listener));
    }

    @Override
    public final void onProfileLoaded(UserProfile profile) {
        this.profile = profile;
        // The profile is kept even when the activity is closing; only the view updates are
        // skipped, which covers a Facebook result that arrives late.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (this.profile != null) {
            nameView.setText(this.profile.getName());
            // With no photo URL the failure icon is shown; ImageLoader also uses that drawable as
            // both placeholder and error image.
            if (this.profile.getPhotoUrl() != null) {
                ImageLoader.load(this.profile.getPhotoUrl().toString(), avatarView,
                        R.drawable.account_icon_failed, R.drawable.account_icon_failed);
            } else {
                avatarView.setImageResource(R.drawable.account_icon_failed);
            }
            syncIconView.setImageResource(this.profile.getAccountTypeIcon());
        }
    }

    @Override
    public final void onSignInFailed() {
        Toast.makeText(this, 2131821429, 1).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_signout) {
            if (profile == null) {
                return;
            }
            // Type 1 picks Google and type 2 Facebook; any other type leaves task null, so the
            // click neither signs out nor finishes.
            int type = profile.getAccountType();
            SignInTask task = null;
            if (type == 1) {
                task = new GoogleSignInTask(this, null);
            }
            if (type == 2) {
                task = new FacebookSignInTask(this, null);
            }
            if (task != null) {
                // The sign-out event is recorded before the task signs out and the screen closes.
                Analytics.trackSignOut();

                task.signOut();
                finish();
            }
        }
    }
}
