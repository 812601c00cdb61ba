/*
 * Adjusts an activity window's system bars. It reads the status bar height from DownloadHelper,
 * pads views by that height, and switches the status and navigation bars between dark and light
 * icons. The many alias methods all funnel into getStatusBarHeight, setLightStatusBar or
 * setLightNavigationBar, so changing one of those three changes every caller. Flags go through
 * setUiFlag, which leaves the window's other visibility flags intact.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Status bar and navigation bar helpers: the status bar height that windows drawing under it
 * leave free, and light (dark-icon) or dark bar styles.
 */
public final class NavigationBarUtils {
    /**
     * Every height getter below returns this same value, as DownloadHelper computes it.
     */
    public static int getStatusBarHeight(Context context) {
        return DownloadHelper.getStatusBarHeight(context);
    }

    public static int getTopInset(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getHeight(Activity activity) {
        return getStatusBarHeight(activity);
    }

    /** Moves the view's content below the status bar that it is drawn under. */
    public static void setStatusBarPadding(View view) {
        // Replaces only the top padding and keeps the other three sides, so calling it twice does
        // not add the height twice.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** light: dark status bar icons for a light background; otherwise light icons. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light-status-bar flag exists from API 23. Below that, the call does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    /** Paints the navigation bar white with dark icons when light, else black with light icons. */
    public static void setLightNavigationBar(Activity activity, boolean light) {
        // The bar colour is set on every API level, but the dark-icon flag only from API 26. Below
        // API 26, a light bar is painted white with no flag change.
        activity.getWindow().setNavigationBarColor(light ? Color.WHITE : Color.BLACK);
        if (Build.VERSION.SDK_INT >= 26) {
            setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    public static void updateNavigationBar(Activity activity, boolean light) {
        setLightNavigationBar(activity, light);
    }

    public static void applyNavigationBar(Activity activity, boolean light) {
        setLightNavigationBar(activity, light);
    }

    /**
     * Read-modify-write on the decor view: it sets or clears just this one bit. Because of that,
     * the status-bar and navigation-bar calls do not undo each other.
     */
    private static void setUiFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
