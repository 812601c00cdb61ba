/*
 * Stores the privacy and security preferences fragment it was made with for the confirm dialog; it
 * declares no methods of its own.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.preferences.ConfirmDialogState;
import com.miui.org.chromium.chrome.browser.setting.preferences.PrivacySecurityPreferencesFragment;

/** Hands the answer of the privacy screen's reset dialog back to that screen. */
public final class FragmentConfirmCallback implements ConfirmDialogState.ConfirmCallback {
    public final PrivacySecurityPreferencesFragment fragment;

    public FragmentConfirmCallback(PrivacySecurityPreferencesFragment fragment) {
        this.fragment = fragment;
    }
}
