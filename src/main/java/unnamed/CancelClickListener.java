package unnamed;

import android.content.DialogInterface;

/**
 * Every cancel click sends the same "cancel" event, whichever button index arrives.
 * Dismisses contextual search for this dialog before cancelling it.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BlockedSites.sendOpEvent("cancel");
        ContextualSearch.dismissDialog(dialog);
        dialog.cancel();
    }
}
