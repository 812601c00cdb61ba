/*
 * Each method forwards its arguments unchanged to the matching Toast.makeText overload, for a
 * CharSequence or a string resource id, and shows nothing itself.
 */
package unnamed;

import android.content.Context;

/**
 * Shows the app's short messages; makeText takes the same arguments as android.widget.Toast and
 * returns the framework toast, ready to show().
 */
public final class AppToast {
    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }

    public static android.widget.Toast makeText(Context context, int resId, int duration) {
        return android.widget.Toast.makeText(context, resId, duration);
    }
}
