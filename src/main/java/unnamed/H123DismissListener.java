/*
 * Clears the shared H123Prompt.dialog field on every dismissal, whether it comes from a button,
 * the back key or code.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Forgets the closed incognito prompt, so a later page may show one again.
 */
public final class H123DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        H123Prompt.dialog = null;
    }
}
