/*
 * Dialog button handler for a DeviceAuthDialog fragment. It rebuilds the fragment's content view
 * with initializeContentView(false) and puts that view into the fragment's dialog. It then starts
 * login with the fragment's stored mRequest.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog fragment;

    public DialogClickListener(DeviceAuthDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        View view = this.fragment.initializeContentView(false);
        this.fragment.dialog.setContentView(view);
        this.fragment.startLogin(this.fragment.mRequest);
    }
}
