/*
 * On the positive button, closes the prompt and starts the internal-storage settings screen. If no
 * activity handles that screen, it starts the general settings screen instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.miui.org.chromium.chrome.browser.download.DownloadDialogFragment;

/**
 * "Clean up" of the not-enough-storage prompt of the download dialog: opens the system storage
 * settings so the user can free space.
 */
public final class LowStoragePositiveListener implements DialogInterface.OnClickListener {
    public final DownloadDialogFragment fragment;
    public final Context context;

    public LowStoragePositiveListener(DownloadDialogFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before leaving the app, so it is not still showing when the user
        // comes back.
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        // The held context need not be an activity, so the new-task flag is needed for
        // startActivity to work from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
