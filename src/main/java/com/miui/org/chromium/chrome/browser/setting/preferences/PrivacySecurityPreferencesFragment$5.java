/*
 * Positive-button handler of the revoke-authorization dialog. With a network connection it builds
 * a ConsentCallback that shows a loading dialog and handles the outcome, stores a revoke time
 * once, and hands three consent entries to a NotifyEntriesTask on a background pool. Without a
 * connection it only shows a toast. On success the app data is cleared one second later. On
 * failure the stored authorization is set back to true and the checkbox is re-checked.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.miui.org.chromium.chrome.R;

import java.util.HashMap;

import unnamed.AnonymousIdStore;
import unnamed.AppContext;
import unnamed.AppPrefs;
import unnamed.ClearAppDataRunnable;
import unnamed.CommonHelper;
import unnamed.ConsentCallback;
import unnamed.ConsentItemB;
import unnamed.ConsentItemC;
import unnamed.LoadingDialog;
import unnamed.MainThreadPoster;
import unnamed.NetworkUtils;
import unnamed.NotifyEntriesTask;
import unnamed.PreferenceUtils;
import unnamed.PrefsHolder;
import unnamed.TaskExecutor;
import unnamed.ThreadPools;

class PrivacySecurityPreferencesFragment$5 implements DialogInterface.OnClickListener {
	public final PrivacySecurityPreferencesFragment fragment;
	public final Context context;
	public final Preference preference;

	public PrivacySecurityPreferencesFragment$5(PrivacySecurityPreferencesFragment fragment, Activity context2, Preference preference2) {
		this.fragment = fragment;
		this.context = context2;
		this.preference = preference2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any exception in this handler is swallowed, so steps that already ran stay in effect and
		// no toast follows.
		try {
			if (NetworkUtils.isNetworkConnected(this.context)) {
				ConsentCallback callback = new ConsentCallback() {
					public LoadingDialog loadingDialog;

					@Override
					public final void showLoadingDialog() {
						LoadingDialog build = new LoadingDialog(PrivacySecurityPreferencesFragment$5.this.context);
						this.loadingDialog = build;
						// The message comes from the application-wide context's resources; if it
						// is empty, the message view is hidden.
						String message = AppContext.context.getResources().getString(2131821388);
						build.messageView.setText(message);
						if (TextUtils.isEmpty(message)) {
							build.messageView.setVisibility(View.GONE);
						}
						this.loadingDialog.setCancelable(false);
						this.loadingDialog.show();
					}

					@Override
					public final void onResult(boolean success) {
						CommonHelper.dismissSafely(this.loadingDialog);
						if (success) {
							unnamed.Toast.makeText(PrivacySecurityPreferencesFragment$5.this.context, R.string.browser_privacy_revoke_success, Toast.LENGTH_SHORT).show();
							// ClearAppDataRunnable is posted 1000 ms after the success toast is
							// shown.
							MainThreadPoster.postDelayed(new ClearAppDataRunnable(PrivacySecurityPreferencesFragment$5.this.context), 1000L);
							return;
						}
						unnamed.Toast.makeText(PrivacySecurityPreferencesFragment$5.this.context, R.string.browser_privacy_revoke_fail, Toast.LENGTH_SHORT).show();
						// Failure rolls back both the stored preference and the visible checkbox,
						// since onPreferenceChange already let the change to false through.
						PreferenceUtils.putBoolean(PrefsHolder.Holder.INSTANCE.prefs, "privacy_authorization", true);
						((CheckBoxPreference) PrivacySecurityPreferencesFragment$5.this.preference).setChecked(true);
					}
				};
				// The revoke time is written only when none exists yet (read as 0L), so a retry
				// reuses the first timestamp.
				long revokeTime = AppPrefs.getLong(0L, "pref_privacy_revoke_time");
				if (revokeTime == 0L) {
					revokeTime = System.currentTimeMillis();
					AppPrefs.putLong(revokeTime, "pref_privacy_revoke_time");
				}
				HashMap<String, TaskExecutor> entries = new HashMap<>();
				entries.put("5_2", AnonymousIdStore.INSTANCE);
				entries.put("1_0", ConsentItemB.INSTANCE);
				entries.put("5_1", ConsentItemC.INSTANCE);
				// taskCount is set to the entry count, 3 here, before begin(0) and before the task
				// is queued.
				callback.taskCount = entries.size();
				callback.begin(0);
				// The task runs on a pool thread and reports back through callback; the false
				// argument differs from the reset flow's true.
				ThreadPools.execute(new NotifyEntriesTask(entries, revokeTime, callback, false));
				// Set before dismiss() so the dismiss listener sees the confirmation and does not
				// re-check the box.
				fragment.revokeConfirmed = true;
				dialog.dismiss();
				return;
			}
			// With no network, revokeConfirmed stays false, so if the dialog is dismissed the
			// checkbox is checked again.
			unnamed.Toast.makeText(this.context, R.string.browser_privacy_revoke_no_network, Toast.LENGTH_SHORT).show();
		} catch (Exception ignored) {
		}
	}
}
