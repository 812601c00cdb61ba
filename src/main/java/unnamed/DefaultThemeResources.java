/*
 * Default theme. Each getter returns a fixed drawable resource id for a menu, toolbar, ripple or
 * dialog surface. The tint and the divider color are actual color values read from resources. The
 * tint is resolved once in the constructor, while the divider color is looked up again on every
 * call.
 */
package unnamed;

import android.content.Context;

import com.go.browser.R;

public final class DefaultThemeResources extends ThemeResources {
    /**
     * Built from record_button_tint in the constructor, and getTint() returns this same instance
     * every time.
     */
    public Tint tintColor = null;

    public DefaultThemeResources(Context context, int themeId) {
        super(context, themeId);
        this.tintColor = new Tint(context.getResources().getColor(R.color.record_button_tint));
    }

    @Override
    public final int getOverflowMenuBackground() {
        // The value is an R.drawable id, not a Drawable, and must be resolved through resources
        // before it can be drawn.
        return R.drawable.overflow_menu_bg_lollipop;
    }

    @Override
    public final int getMenuDivider() {
        return R.drawable.main_menu_divider;
    }

    @Override
    public final int getMenuBackground() {
        return R.drawable.default_menu_bg;
    }

    @Override
    public final Tint getTint() {
        return this.tintColor;
    }

    @Override
    public final int getDialogMask() {
        return R.drawable.pic_alert_dialog_mask;
    }

    @Override
    public final int getTextSelectionHandle() {
        return R.drawable.default_text_selection_handle;
    }

    @Override
    public final int getOverflowMenuItemRipple() {
        return R.drawable.overflow_menu_item_ripple;
    }

    @Override
    public final int getMenuItemRipple() {
        return R.drawable.default_menu_item_ripple;
    }

    @Override
    public final int getTopMenuItemRipple() {
        return R.drawable.top_menu_item_ripple;
    }

    @Override
    public final int getDividerColor() {
        // Returns a color int, unlike the drawable ids returned by the other getters.
        return this.context.getResources().getColor(R.color.divider_line_bg_color_light);
    }

    @Override
    public final int getToolbarBackground() {
        return R.drawable.default_toolbar_background;
    }

    @Override
    public final int getTopToolbarBackground() {
        return R.drawable.default_top_toolbar_bg;
    }

    @Override
    public final int getCustomTabsToolbarBackground() {
        return R.drawable.default_custom_tabs_toolbar_background;
    }

    @Override
    public final int getBottomToolbarBackground() {
        return R.drawable.default_bottom_toolbar_bg;
    }
}
