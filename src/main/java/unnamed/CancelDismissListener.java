/*
 * Dialog cancel listener that, when the dialog is cancelled, completes the stored request on its
 * ContextualSearch owner with false and a null value.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {

    public final ContextualSearch owner;
    public final Tab request;

    public CancelDismissListener(ContextualSearch owner, Tab request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onCancel(DialogInterface ignored) {
        ContextualSearch ranker = owner;
        ranker.getClass();
        ranker.getClass();
        ranker.completeRequest(request, false, null);
    }
}
