/*
 * A cancelable dialog whose only content is a centered spinner inside a frame padded by 24 dp on
 * every side.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shown while the page video downloader looks for a video's file; cancelable.
 */
public final class DownloaderDialog extends Dialog {
    public DownloaderDialog(Activity activity) {
        super(activity);
        FrameLayout content = new FrameLayout(activity);
        // The 24 dp are turned into pixels for this screen, so at density 3 the padding is 72 px
        // on each side.
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        setCancelable(true);
    }
}
