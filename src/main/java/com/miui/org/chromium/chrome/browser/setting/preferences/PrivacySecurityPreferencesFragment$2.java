/*
 * Negative-button listener of the disable-confirmation dialog; it does nothing, so cookieConfirmed
 * stays false.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.DialogInterface;

class PrivacySecurityPreferencesFragment$2
		implements DialogInterface.OnClickListener {
	public PrivacySecurityPreferencesFragment$2() {
	}

	@Override
	public final void onClick(DialogInterface iface, int identifier) {
	}
}
