package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for the measurement library's config: whether a feature flag is on for an app id (no
 * per-app values here, so the flag's own value), and the app's manifest switch for automatic
 * screen reporting.
 */
public final class MeasurementConfig {
    private final Context context;

    public MeasurementConfig(Context context) {
        this.context = context;
    }

    public boolean isEnabled(String appId, Supplier<Boolean> flag) {
        return Boolean.TRUE.equals(flag.get());
    }

    /** The manifest meta-data google_analytics_automatic_screen_reporting_enabled; on when absent. */
    public boolean isScreenTrackingEnabled() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return true;
            }
            return info.metaData.getBoolean("google_analytics_automatic_screen_reporting_enabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
