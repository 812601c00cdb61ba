package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.internal.GoogleServices;

/**
 * Stands in for the measurement library's start-up check of the app's Google services settings,
 * made through Play services' GoogleServices record of them (read from the app's resources).
 */
public final class ContextCheck {
    private ContextCheck() {
    }

    /**
     * Reads the settings and answers whether measurement is on for the app; throws
     * IllegalStateException if the record could not be made.
     */
    public static boolean evaluate(Context context) {
        GoogleServices.initialize(context);
        return GoogleServices.isMeasurementEnabled();
    }

    /** Notes in the log when the app's settings switch measurement off. */
    public static void apply(Context context, boolean measurementEnabled) {
        if (!measurementEnabled) {
            Log.i("FA", "Measurement is switched off in the settings of " + context.getPackageName());
        }
    }
}
