/*
 * Static helpers that read colors and drawables from resources without a theme. They also give a
 * drawable a tintable state of its own, so a tint set on one use does not show on others.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colors and drawables read from the resources, and tinting of drawables.
 */
public final class DrawableTintUtils {
    private DrawableTintUtils() {
    }

    public static int getColor(Resources resources, int colorId) {
        return ResourcesCompat.getColor(resources, colorId, null);
    }

    public static Drawable getDrawable(Resources resources, int drawableId) {
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }

    /** A copy of the drawable of its own, so tint or alpha set on it change no other user. */
    public static Drawable tint(Resources resources, int drawableId) {
        // mutate separates this drawable's state from others loaded from the same resource, and
        // wrap then lets DrawableCompat tinting work on it at every API level.
        return DrawableCompat.wrap(getDrawable(resources, drawableId).mutate());
    }

    /** Tints the drawable, when there is one, with the color. */
    public static void setTint(Drawable drawable, int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
        }
    }
}
