/*
 * Positive-button listener of the disable-confirmation dialog. It sets the fragment's
 * cookieConfirmed flag, which the dismiss listener reads to leave the checkbox unchecked instead
 * of restoring it.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.DialogInterface;

class PrivacySecurityPreferencesFragment$3
		implements DialogInterface.OnClickListener {
	public final PrivacySecurityPreferencesFragment fragment;

	public PrivacySecurityPreferencesFragment$3(PrivacySecurityPreferencesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface iface, int identifier) {
		fragment.cookieConfirmed = true;
	}
}
