/*
 * Callback for the anonymous-id reset started in
 * PrivacySecurityPreferencesFragment.onResetConfirmed. It shows a non-cancelable loading dialog
 * while the work runs. When the result arrives it dismisses the dialog, then either refreshes the
 * reset preference's summary with the current anonymous id or shows a failure toast.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miui.org.chromium.chrome.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnonymousIdStore;
import unnamed.AppPrefs;
import unnamed.CommonHelper;
import unnamed.ConsentCallback;
import unnamed.LoadingDialog;
import unnamed.PrivacyApprovalTask;
import unnamed.TaskExecutor;

class PrivacySecurityPreferencesFragment$1
		extends ConsentCallback {
	public final PrivacySecurityPreferencesFragment fragment;
	public LoadingDialog loadingDialog;

	public PrivacySecurityPreferencesFragment$1(PrivacySecurityPreferencesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void showLoadingDialog() {
		LoadingDialog dialog = new LoadingDialog(fragment.getActivity());
		loadingDialog = dialog;
		// No message is passed, so the message text is emptied and its view hidden; the dialog
		// stays up until onResult dismisses it.
		dialog.messageView.setText(null);
		if (TextUtils.isEmpty(null)) {
			dialog.messageView.setVisibility(View.GONE);
		}
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	@Override
	public final void onResult(boolean reportSuccess) {
		CommonHelper.dismissSafely(loadingDialog);
		if (reportSuccess) {
			String description = fragment.getResources().getString(R.string.browser_privacy_security_reset_description);
			AnonymousIdStore item = AnonymousIdStore.INSTANCE;
			fragment.resetPreference.setSummary(description + "\n" + item.anonymousId);
			// The approval time is sent again only when pref_need_show_privacy_alert is false; an
			// unset flag reads as true, so nothing is sent.
			boolean needShow = AppPrefs.getBoolean("pref_need_show_privacy_alert", true);
			if (!needShow) {
				// An unset approval time is read as 0L.
				long approvedTime = AppPrefs.getLong(0L, "pref_privacy_approved_time");
				HashMap<String, TaskExecutor> entries = new HashMap<>();
				// The map holds one entry: AnonymousIdStore under key 5_2, which also runs the
				// task.
				entries.put("5_2", item);
				for (Map.Entry<String, TaskExecutor> entry : entries.entrySet()) {
					TaskExecutor value = entry.getValue();
					value.runOnThread(new PrivacyApprovalTask(approvedTime, entry.getKey(), value), null);
				}
			}
			return;
		}
		unnamed.Toast.makeText(fragment.getActivity(), R.string.browser_privacy_security_reset_failed, Toast.LENGTH_SHORT).show();
	}
}
