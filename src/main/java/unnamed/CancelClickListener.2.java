package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses contextual search for this dialog before cancelling it.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContextualSearch.dismiss(dialog);
        dialog.cancel();
    }
}
