package unnamed;

import android.os.Bundle;

/**
 * Stands in for the measurement library's event-parameter helper that adds a screen to an event's
 * parameters, under the internal names of firebase_screen, firebase_screen_class and
 * firebase_screen_id.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Nothing is added for no screen; the parameters already there are kept unless overwrite. */
    public static void putScreenInfo(ScreenTracker.Screen screen, Bundle params, boolean overwrite) {
        if (screen == null || (!overwrite && params.containsKey("_sc"))) {
            return;
        }
        if (screen.name != null) {
            params.putString("_sn", screen.name);
        } else {
            params.remove("_sn");
        }
        if (screen.className != null) {
            params.putString("_sc", screen.className);
        } else {
            params.remove("_sc");
        }
        params.putLong("_si", screen.id);
    }
}
