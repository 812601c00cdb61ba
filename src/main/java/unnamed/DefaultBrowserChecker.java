/*
 * Answers default-browser questions from the package that AppContextHolder2 reports as the default
 * browser, plus the activity's window state and the API level.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

/** Whether this app is the default browser, and whether a set-default guide may be shown now. */
public final class DefaultBrowserChecker {
    /** True when packageName handles http links by default. */
    public static boolean isDefaultBrowser(Activity activity, String packageName) {
        // TextUtils.equals treats two nulls as equal, so a null packageName matches when no
        // default is reported.
        return TextUtils.equals(AppContextHolder2.getDefaultBrowserPackage(activity), packageName);
    }

    /** Another browser is the default, so the choice has to be changed in the system settings. */
    public static boolean hasOtherDefault(Activity activity) {
        String current = AppContextHolder2.getDefaultBrowserPackage(activity);
        // Null means no default was reported and "android" is not counted as a default, so only a
        // different package counts.
        return current != null && !TextUtils.equals(current, "android")
                && !TextUtils.equals(current, activity.getPackageName());
    }

    /** No guide over a window that is closing or shares the screen. */
    public static boolean isGuideDisabled(Activity activity) {
        return activity.isFinishing() || WindowUtils.isInMultiWindowMode(activity);
    }

    /** Before API 24 the system has no default-apps settings to guide the user to. */
    public static boolean shouldSkipDialog(Activity activity) {
        return Build.VERSION.SDK_INT < 24;
    }
}
