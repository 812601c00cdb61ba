/*
 * Static helpers for an Activity's window: multi-window state behind an API-level guard, painting
 * the system bars, and asking for a pinned launcher shortcut through the androidx compat layer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Window;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Window helpers: multi-window state, system bar colours and pinned launcher shortcuts.
 */
public final class WindowUtils {
    public static boolean isInMultiWindowMode(Activity activity) {
        // Activity.isInMultiWindowMode exists from API 24; the level check short-circuits first,
        // so older devices always get false without the call.
        return Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode();
    }

    /** A split-screen window cannot go full screen. */
    public static boolean isFullScreenDisabled(Activity activity) {
        return isInMultiWindowMode(activity);
    }

    /** Paints both the status bar and the navigation bar. */
    public static void setBarColor(Window window, int color) {
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    /**
     * Leaves the navigation bar colour as it is, unlike setBarColor.
     */
    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /**
     * Asks the launcher to pin a shortcut that starts the intent, with the bitmap as its icon or,
     * when there is none, the drawable resource. Does nothing when the launcher cannot pin.
     */
    public static void addShortcut(Context context, String title, Bitmap icon, int iconRes, Intent intent) {
        // Returns before any shortcut info is built, so on launchers without pin support the call
        // is silent.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        // The title is also the shortcut id, so two shortcuts with the same title share one id.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, title)
                .setShortLabel(title)
                .setIcon(icon != null ? IconCompat.createWithBitmap(icon) : IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        // A null callback means the app is not told whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
