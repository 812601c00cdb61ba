/*
 * Negative-button handler of the revoke dialog. It dismisses the dialog, ignoring any exception,
 * then cancels and clears the countdown timer so it stops updating the button.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.DialogInterface;

class PrivacySecurityPreferencesFragment$6
		implements DialogInterface.OnClickListener {
	public final PrivacySecurityPreferencesFragment fragment;

	public PrivacySecurityPreferencesFragment$6(PrivacySecurityPreferencesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
		} catch (Exception ignored) {
		}
		if (fragment.revokeTimer != null) {
			fragment.revokeTimer.cancel();
			fragment.revokeTimer = null;
		}
	}
}
