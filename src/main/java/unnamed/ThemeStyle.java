/*
 * Holds the two values every reader theme shares, a text colour and a divider drawable built once
 * from a colour resource, and leaves each icon and background to the day or night subclass.
 * Callers read the shared values through the getters and the rest through the abstract methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Look of the read-mode bars and menus for one theme mode (see ThemeManager.ThemeMode): the text
 * colour, the divider and the icon and background resources. NormalReaderTheme and
 * NightReaderTheme give the day and the night set.
 */
public abstract class ThemeStyle {
    public final int textColor;
    public final Drawable dividerDrawable;

    protected ThemeStyle(Context context, int textColor, int dividerColorRes) {
        this.textColor = textColor;
        // The colour is resolved once, here, and the same ColorDrawable is returned to every
        // caller, so a change one view makes to it shows in all; an unknown dividerColorRes throws
        // Resources.NotFoundException.
        this.dividerDrawable = new ColorDrawable(context.getResources().getColor(dividerColorRes));
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getDividerDrawable() {
        return dividerDrawable;
    }

    /** Background of the slide-up menu panels (font, theme). */
    public abstract int getBackgroundRes();

    /** Background of the bottom bar's button row. */
    public abstract int getMenuBackground();

    public abstract int getThemeIcon();

    public abstract int getFontIcon();

    public abstract int getBookmarkIcon();

    public abstract int getToggleIcon();

    public abstract int getReopenBackground();

    public abstract int getOrientationBackground();

    public abstract int getNightModeBackground();

    /** Exit button while the window is landscape. */
    public abstract int getCloseBackground();

    /** Exit button while the window is portrait. */
    public abstract int getClosePortraitBackground();

    public abstract int getDecreaseIconRes();

    public abstract int getIncreaseIconRes();
}
