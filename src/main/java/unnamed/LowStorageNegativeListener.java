/*
 * Handles the negative button of the low-storage prompt by closing the dialog; onClick takes no
 * other step.
 */
package unnamed;

import android.content.DialogInterface;

import com.miui.org.chromium.chrome.browser.download.DownloadDialogFragment;

/**
 * "Cancel" of the not-enough-storage prompt of the download dialog: the download is dropped.
 */
public final class LowStorageNegativeListener implements DialogInterface.OnClickListener {
    public final DownloadDialogFragment fragment;

    public LowStorageNegativeListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
