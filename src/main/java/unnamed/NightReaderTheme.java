/*
 * Fixed resource table for read mode at night. The constructor passes the text colour and a dark
 * rose colour resource to ThemeStyle, and each override returns the night drawable for one bar or
 * menu element. It mirrors NormalReaderTheme getter for getter, so any element added to ThemeStyle
 * needs a night drawable here and a day drawable there.
 */
package unnamed;

import android.content.Context;

import com.miui.org.chromium.chrome.R;

/** Night look of the read-mode bars and menus. */
public final class NightReaderTheme extends ThemeStyle {
    public NightReaderTheme(Context context, int textColor) {
        // The third argument is a colour resource id, not a resolved colour value.
        super(context, textColor, R.color.cell_rose_dark);
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.custom_menu_window_bg_night;
    }

    @Override
    public int getMenuBackground() {
        return R.drawable.custom_menu_list_bg_night;
    }

    @Override
    public int getThemeIcon() {
        return R.drawable.action_readmode_themesetting_night;
    }

    @Override
    public int getFontIcon() {
        return R.drawable.action_readmode_fontsetting_night;
    }

    @Override
    public int getBookmarkIcon() {
        return R.drawable.action_readmode_bookmark_night;
    }

    @Override
    public int getToggleIcon() {
        return R.drawable.action_readmode_moremenus_night;
    }

    @Override
    public int getReopenBackground() {
        // The reopen button uses the add-to-desk drawable.
        return R.drawable.action_readmode_addtodesk_night;
    }

    @Override
    public int getOrientationBackground() {
        return R.drawable.action_readmode_switchhv_night;
    }

    @Override
    public int getNightModeBackground() {
        return R.drawable.action_readmode_nightmode_night;
    }

    @Override
    public int getCloseBackground() {
        // Landscape close button. getClosePortraitBackground below gives the portrait one.
        return R.drawable.landscape_menu_exit_night;
    }

    @Override
    public int getClosePortraitBackground() {
        return R.drawable.action_readmode_exit_night;
    }

    @Override
    public int getDecreaseIconRes() {
        // The text-size smaller and larger icons come as a pair, in the night set.
        return R.drawable.readmode_textsize_smaller_night;
    }

    @Override
    public int getIncreaseIconRes() {
        return R.drawable.readmode_textsize_larger_night;
    }
}
