/*
 * When a dialog closes and a callback is set, tells the privacy settings fragment held by that
 * callback whether the dialog state was confirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.miui.org.chromium.chrome.browser.preferences.ConfirmDialogState;
import com.miui.org.chromium.chrome.browser.setting.preferences.PrivacySecurityPreferencesFragment;

public final class ConfirmDismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmDialogState preferences;
    public final ConfirmDialogState.ConfirmCallback callback;
    public final ConfirmDialogState.ConfirmDialogParams info;

    public ConfirmDismissListener(ConfirmDialogState preferences, ConfirmDialogState.ConfirmCallback callback, ConfirmDialogState.ConfirmDialogParams info) {
        this.preferences = preferences;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ConfirmDialogState preferences = this.preferences;
        ConfirmDialogState.ConfirmCallback callback = this.callback;
        ConfirmDialogState.ConfirmDialogParams info = this.info;
        // With no callback there is no one to notify, so the dismissal is ignored.
        if (callback != null) {
            String key = info.value;
            // Reports whether the dialog was confirmed when it closed; the preference key is read
            // but not used.
            boolean checked = preferences.confirmed;
            // Casts the callback to FragmentConfirmCallback. Any other implementation throws
            // ClassCastException here.
            PrivacySecurityPreferencesFragment.onResetConfirmed(((FragmentConfirmCallback) callback).fragment, checked);
        }
    }
}
