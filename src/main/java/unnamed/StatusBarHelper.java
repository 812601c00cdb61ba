/*
 * One static method adjusts the window's status-bar flags and colour, extends layout under the
 * bar, and hands icon colour to NavigationBarUtils.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets an activity draw under a transparent status bar, as the browser window does (it keeps a
 * status-bar-high view of its own at the top), and picks dark icons when light is set.
 */
public final class StatusBarHelper {
    public static void update(Activity activity, boolean light) {
        Window window = activity.getWindow();
        // A translucent status bar draws its own scrim, so it is cleared before the colour is set;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ed into the existing flags so other system UI flags already set on the decor view are
        // kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        NavigationBarUtils.setLightStatusBar(activity, light);
    }
}
