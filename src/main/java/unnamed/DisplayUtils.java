/*
 * Static helpers. region and language are copied from DownloadHelper when this class is first
 * loaded, so both stay fixed here even if DownloadHelper's values change later.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bumptech.glide.util.Preconditions;

/**
 * Screen metrics and dp/px conversion, plus the device region and language (shared with
 * DownloadHelper, which works them out).
 */
public final class DisplayUtils {
    /** Metrics of the whole screen, usable without a context. */
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static final String region;
    public static final String language;

    static {
        // initLocale runs only if DownloadHelper has not set region yet, so it is not repeated.
        if (DownloadHelper.region == null) {
            DownloadHelper.initLocale();
        }
        region = DownloadHelper.region;
        language = DownloadHelper.language;
    }

    public static float dpToPx(float dp) {
        // No rounding is done: at density 2.75, 16dp gives 44.0 px.
        return dp * displayMetrics.density;
    }

    public static int getScreenWidth(Context context) {
        // Reads the context's own resources, so the width follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the status bar that the window draws under. */
    public static int getTopInset(Context context) {
        return DownloadHelper.getStatusBarHeight(context);
    }

    /** Fails with a NullPointerException on null; used as a precondition by the key cache. */
    public static void checkNotNull(Object value) {
        Preconditions.checkNotNull(value);
    }
}
