/*
 * Fixed resource table for read mode by day. The constructor hands ThemeStyle the text colour and
 * a light rose colour resource, and each override returns the plain, non-night drawable for one
 * element. Each getter has its counterpart in NightReaderTheme, so the two must gain or lose
 * elements together.
 */
package unnamed;

import android.content.Context;

import com.miui.org.chromium.chrome.R;

/** Day look of the read-mode bars and menus. */
public final class NormalReaderTheme extends ThemeStyle {
    public NormalReaderTheme(Context context, int textColor) {
        // Passes a colour resource id, not a resolved colour.
        super(context, textColor, R.color.cell_rose_light);
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.custom_menu_window_bg;
    }

    @Override
    public int getMenuBackground() {
        return R.drawable.custom_menu_list_bg;
    }

    @Override
    public int getThemeIcon() {
        return R.drawable.action_readmode_themesetting;
    }

    @Override
    public int getFontIcon() {
        return R.drawable.action_readmode_fontsetting;
    }

    @Override
    public int getBookmarkIcon() {
        return R.drawable.action_readmode_bookmark;
    }

    @Override
    public int getToggleIcon() {
        return R.drawable.action_readmode_moremenus;
    }

    @Override
    public int getReopenBackground() {
        // Reopen shares the add-to-desk drawable.
        return R.drawable.action_readmode_addtodesk;
    }

    @Override
    public int getOrientationBackground() {
        return R.drawable.action_readmode_switchhv;
    }

    @Override
    public int getNightModeBackground() {
        return R.drawable.action_readmode_nightmode;
    }

    @Override
    public int getCloseBackground() {
        // Landscape close, while getClosePortraitBackground below gives the portrait one.
        return R.drawable.landscape_menu_exit;
    }

    @Override
    public int getClosePortraitBackground() {
        return R.drawable.action_readmode_exit;
    }

    @Override
    public int getDecreaseIconRes() {
        return R.drawable.readmode_textsize_smaller;
    }

    @Override
    public int getIncreaseIconRes() {
        return R.drawable.readmode_textsize_larger;
    }
}
