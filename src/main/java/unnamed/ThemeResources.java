/*
 * Declares the per-theme lookups that toolbar and menu code call. A subclass is built with a
 * context and a themeId and answers each getter for that theme; only the tint comes wrapped in a
 * Tint object.
 */
package unnamed;

import android.content.Context;

/**
 * Resources of one browser theme: the backgrounds, ripples and dividers of the toolbars and
 * menus, and the tint of their icons. DefaultThemeResources gives the default set.
 */
public abstract class ThemeResources {
    public final Context context;
    /**
     * Kept for subclasses to choose their values by; this class never reads it.
     */
    public final int themeId;

    public ThemeResources(Context context, int themeId) {
        this.context = context;
        this.themeId = themeId;
    }

    /**
     * Every getter is abstract, so a subclass must answer all of them, even where its theme
     * matches the default.
     */
    public abstract int getOverflowMenuBackground();

    public abstract int getMenuDivider();

    public abstract int getMenuBackground();

    public abstract Tint getTint();

    public abstract int getDialogMask();

    public abstract int getTextSelectionHandle();

    public abstract int getOverflowMenuItemRipple();

    public abstract int getMenuItemRipple();

    public abstract int getTopMenuItemRipple();

    /** A colour value, not a resource id. */
    public abstract int getDividerColor();

    public abstract int getToolbarBackground();

    public abstract int getTopToolbarBackground();

    public abstract int getCustomTabsToolbarBackground();

    public abstract int getBottomToolbarBackground();

    /** Tint of a theme's icons: one colour value. */
    public static final class Tint {
        public final int color;

        public Tint(int color) {
            this.color = color;
        }
    }
}
