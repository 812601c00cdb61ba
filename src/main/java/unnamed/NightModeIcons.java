/*
 * Stateless helper that dims or restores one ImageView. Calling apply with false clears any colour
 * filter on the icon, including one set elsewhere.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Night look of icons: in night mode an icon is dimmed by multiplying it with light grey, as the
 * quick-link logos are; in day mode it is drawn as it is.
 */
public final class NightModeIcons {
    private NightModeIcons() {
    }

    public static void apply(ImageView icon, boolean nightMode) {
        if (nightMode) {
            icon.setColorFilter(0xFFCCCCCC, PorterDuff.Mode.MULTIPLY);
        } else {
            icon.clearColorFilter();
        }
    }
}
