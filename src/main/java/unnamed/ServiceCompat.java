/*
 * Static forwarders to platform calls: starting a foreground service, setting a menu item's icon
 * tint mode, and uniform text autosizing from preset sizes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.widget.TextView;

public final class ServiceCompat {
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void setIconTintModeCompat(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setAutoSizePresets(TextView textView, int[] presets) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the presets are taken as pixel sizes.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presets, 0);
    }
}
