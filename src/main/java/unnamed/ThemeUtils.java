/*
 * Reads and flips the night bit in a context's Configuration.uiMode; the dark-mode and dark-theme
 * queries are the same test, and applyTheme applies the bit to the application. nightMode is a
 * plain static that the methods here never read or write.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Night mode of resources: nightMode holds the system's setting (kept by ChromeApplication); the
 * methods read or set the night bit of a context's resource configuration, which picks the
 * -night resources for what that context loads from then on.
 */
public final class ThemeUtils {
    public static boolean nightMode;

    public static boolean isNightMode(Context context) {
        // Only the night bits are compared, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // count as day.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isNightMode(context);
    }

    public static void setNightMode(Context context, boolean night) {
        Resources resources = context.getResources();
        // A copy is edited so that the live configuration changes only through
        // updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        // Clears the night bits and sets YES or NO, keeping the UI mode type bits unchanged.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Gives the application's resources the browser's night mode. */
    public static void applyTheme(Application application, boolean night) {
        setNightMode(application, night);
    }
}
