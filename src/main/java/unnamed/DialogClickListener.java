package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Replaces the dialog's content with a newly built view. The fragment's current state is then
 * applied again so the new view reflects it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsDialogFragment fragment;

    public DialogClickListener(SettingsDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        View view = this.fragment.buildView(false);
        this.fragment.dialog.setContentView(view);
        this.fragment.applyState(this.fragment.state);
    }
}
