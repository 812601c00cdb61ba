/*
 * A shared DisplayMetrics whose fields all start at zero, so anything read before it is filled
 * sees a 0x0 screen with density 0.
 */
package unnamed;

import android.util.DisplayMetrics;

/**
 * Metrics of the default display, filled by ChromeApplication at start and again by the browser
 * window when it sets up its tabs; the device info sent to servers reads the screen size here.
 */
public final class DisplayInfo {
    public static final DisplayMetrics metrics = new DisplayMetrics();
}
