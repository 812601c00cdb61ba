/*
 * Dismiss listener of the disable-confirmation dialog. onPreferenceChange has already accepted the
 * switch-off by returning true, so unless the positive button set cookieConfirmed, the checkbox is
 * checked again.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.DialogInterface;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

class PrivacySecurityPreferencesFragment$4
		implements DialogInterface.OnDismissListener {
	public final PrivacySecurityPreferencesFragment fragment;
	public final Preference preference;

	public PrivacySecurityPreferencesFragment$4(PrivacySecurityPreferencesFragment fragment, Preference preference) {
		this.fragment = fragment;
		this.preference = preference;
	}

	@Override
	public final void onDismiss(DialogInterface iface) {
		PrivacySecurityPreferencesFragment fragment = this.fragment;
		// cookieConfirmed is reset to false each time the dialog is shown, so a flag left by an
		// earlier dialog is not seen here.
		if (!fragment.cookieConfirmed) {
			((CheckBoxPreference) preference).setChecked(true);
		} else {
			fragment.getActivity();
		}
	}
}
