package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stands in for the measurement library's reader of string resources by name (such as
 * google_app_id), looked up in a given resource package.
 */
public final class StringResourceValues {
    private StringResourceValues() {
    }

    /** The package that holds the app's merged resources, or the app's package name. */
    public static String getDefault(Context context) {
        try {
            return context.getResources().getResourcePackageName(
                    com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    /** The string resource of that name in that package, or null if there is none. */
    public static String lookup(Resources resources, String name, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id != 0) {
            try {
                return resources.getString(id);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return null;
    }
}
