/*
 * Runs an optional Runnable when a dialog is dismissed. A null runnable makes dismissal do
 * nothing, so callers may pass null.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final Runnable runnable;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }

    public DismissCallback(Runnable runnable) {
        this.runnable = runnable;
    }
}
