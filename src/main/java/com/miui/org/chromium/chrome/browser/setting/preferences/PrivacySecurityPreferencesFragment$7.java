/*
 * Dismiss listener of the revoke dialog. Unless the positive button set revokeConfirmed first, it
 * checks the authorization checkbox again, since onPreferenceChange already accepted the change to
 * false.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.DialogInterface;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

class PrivacySecurityPreferencesFragment$7
		implements DialogInterface.OnDismissListener {
	public final PrivacySecurityPreferencesFragment fragment;
	public final Preference preference;

	public PrivacySecurityPreferencesFragment$7(PrivacySecurityPreferencesFragment fragment, Preference preference) {
		this.fragment = fragment;
		this.preference = preference;
	}

	@Override
	public final void onDismiss(DialogInterface iface) {
		if (!this.fragment.revokeConfirmed) {
			((CheckBoxPreference) this.preference).setChecked(true);
		}
	}
}
