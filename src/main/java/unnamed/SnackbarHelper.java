/*
 * Static utility with a private constructor that shows a long-duration Snackbar whose action
 * carries the download_view label.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import miui.globalbrowser.download.R;

/**
 * Shows a message at the bottom of a window's content with a "View" action.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    /**
     * Snackbar.make searches up from anchor for a parent, so anchor must already be attached to a
     * view tree.
     */
    public static void show(FrameLayout anchor, CharSequence message, View.OnClickListener action) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.download_view, action)
                .show();
    }
}
