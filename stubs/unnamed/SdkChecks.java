package unnamed;

import android.os.Build;

/**
 * Stands in for the Android 12 (S) check of androidx core's BuildCompat (isAtLeastS), which the
 * served core 1.3.0 does not have yet; used by the copy of EdgeEffectCompat.
 */
public final class SdkChecks {
    private SdkChecks() {
    }

    /** Whether the platform is Android 12 (API 31) or newer. */
    public static boolean isAtLeastS() {
        // Unlike BuildCompat, an S preview build (API 30) counts as false here.
        return Build.VERSION.SDK_INT >= 31;
    }
}
