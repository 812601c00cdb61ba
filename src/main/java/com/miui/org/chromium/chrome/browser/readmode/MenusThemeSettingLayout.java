/*
 * Read-mode theme panel: a horizontal strip with one swatch for each ThemeManager.ThemeItem passed
 * to the constructor, each tagged with its index. createContentView, run by the base constructor,
 * creates the ThemeSelectLayout strip before this constructor's body fills it. A tap on a swatch
 * goes through itemClickListener, which updates the theme preferences through the ReadModeActivity
 * reached via the listeners, applies the theme and moves the check mark. setCheck moves the check
 * mark without applying or saving anything, and selectedPosition holds the index of the checked
 * swatch on both paths.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import unnamed.ThemeStyle;

public class MenusThemeSettingLayout extends AbsMiuiMenuLayout {
    public OnThemeChangeListener themeChangeListener;
    public ThemeSelectLayout themeSelectLayout;
    /**
     * -1 means no swatch is checked; setCheck ignores negative indexes, so it never sets this back
     * to -1.
     */
    public int selectedPosition = -1;

    public MenusThemeSettingLayout(Context context, ArrayList<ThemeManager.ThemeItem> arrayList) {
        super(context);
        // themeSelectLayout was already built by createContentView during super(context), so it is
        // non-null here.
        ThemeSelectLayout themeSelectLayout = this.themeSelectLayout;
        for (int i = 0; i < arrayList.size(); i++) {
            ThemeManager.ThemeItem themeItem = arrayList.get(i);
            // The item container is passed only so the inflated row gets suitable layout params;
            // false leaves attaching to the addView call below.
            View inflate = LayoutInflater.from(context).inflate(R.layout.mi_menu_sub_layout_theme_setting_item, themeSelectLayout.itemContainer, false);
            ThemeSelectItemView themeSelectItemView = (ThemeSelectItemView) inflate.findViewById(R.id.theme_item_view);
            // OR with -16777216, which is 0xFF000000, forces full alpha, so a color given as
            // 0x336699 shows as the opaque 0xFF336699.
            themeSelectItemView.setForegroundColor(themeItem.backgroundColor | -16777216);
            themeSelectItemView.setTextColor(themeItem.textColor | -16777216);
            TextView textView = (TextView) inflate.findViewById(R.id.theme_item_title);
            textView.setText(themeItem.name);
            textView.setTextColor(themeItem.textColor | -16777216);
            LayoutParams layoutParams = (LayoutParams) inflate.getLayoutParams();
            // -2, -1 is WRAP_CONTENT wide and MATCH_PARENT tall, used only when the inflated row
            // has no params of its own.
            LayoutParams layoutParams2 = layoutParams == null ? new LayoutParams(-2, -1) : layoutParams;
            // The row's own left and right padding is reused as its margins.
            layoutParams2.leftMargin = inflate.getPaddingLeft();
            layoutParams2.rightMargin = inflate.getPaddingRight();
            themeSelectLayout.itemContainer.addView(inflate, (ViewGroup.LayoutParams) layoutParams2);
            inflate.setOnClickListener(themeSelectLayout.itemClickListener);
            // The index is stored with the mi_menu_container id as its key, and itemClickListener
            // reads it back with the same key.
            inflate.setTag(R.id.mi_menu_container, Integer.valueOf(i));
            ThemeSelectItemView themeSelectItemView2 = (ThemeSelectItemView) inflate.findViewById(R.id.theme_item_view);
            // selectedPosition is still -1 here, because its initializer runs after super returns
            // and nothing sets it during construction, so every swatch starts unchecked.
            if (MenusThemeSettingLayout.this.selectedPosition == i) {
                themeSelectItemView2.setIsCheck(true);
            } else {
                themeSelectItemView2.setIsCheck(false);
            }
        }
    }

    @Override
    public final View createContentView() {
        this.themeSelectLayout = new ThemeSelectLayout(getContext());
        // Set during the base constructor, so the strip has its listener before any swatch exists.
        setOnThemeSelectListener(new ThemeSettingListener(this));
        return this.themeSelectLayout;
    }

    @Override
    public final void applyTheme(ThemeStyle themeStyle) {
    }

    private void setOnThemeSelectListener(OnThemeSelectListener onThemeSelectListener) {
        this.themeSelectLayout.themeSelectListener = onThemeSelectListener;
    }

    /**
     * Ignores out-of-range indexes and the swatch already checked. Otherwise it checks the new
     * swatch, unchecks the previous one, and updates selectedPosition and selectedItem; no theme
     * is applied or saved.
     */
    public void setCheck(int i) {
        ThemeSelectLayout themeSelectLayout = this.themeSelectLayout;
        if (i >= 0) {
            View view;
            if (i < themeSelectLayout.itemContainer.getChildCount() && i != MenusThemeSettingLayout.this.selectedPosition) {
                view = themeSelectLayout.itemContainer.getChildAt(i);
                ThemeSelectItemView themeSelectItemView = (ThemeSelectItemView) view.findViewById(R.id.theme_item_view);
                themeSelectItemView.setIsCheck(true);
                if (themeSelectLayout.selectedItem != null) {
                    themeSelectLayout.selectedItem.setIsCheck(false);
                }
                MenusThemeSettingLayout.this.selectedPosition = i;
                themeSelectLayout.selectedItem = themeSelectItemView;
            }
        }
    }

    public int getCurrentThemePosition() {
        return this.selectedPosition;
    }

    public void setOnThemeChangeListener(OnThemeChangeListener onThemeChangeListener) {
        this.themeChangeListener = onThemeChangeListener;
    }

    public class ThemeSelectLayout extends HorizontalScrollView {
        /**
         * Acts only when a listener is set and the tapped index differs from selectedPosition.
         */
        public OnClickListener itemClickListener = new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Integer num = (Integer) view.getTag(R.id.mi_menu_container);
                if (ThemeSelectLayout.this.themeSelectListener != null && ThemeSelectLayout.this.getOuterLayout().selectedPosition != num.intValue()) {
                    OnThemeSelectListener onThemeSelectListener = ThemeSelectLayout.this.themeSelectListener;
                    int intValue = num.intValue();
                    // The ThemeSettingListener's layout field leads to a panel whose
                    // themeChangeListener is used as the ReadModeActivity.
                    ReadModeActivity readModeActivity = (ReadModeActivity) ((ThemeSettingListener) onThemeSelectListener).layout.themeChangeListener;
                    // The last theme in the list is treated as the custom theme: only the custom
                    // flag is set, and themeIndex and the saved position stay as they were. Any
                    // other index clears the flag, becomes themeIndex and is saved under
                    // pref_readmode_theme_position; with 5 themes, index 4 is custom and 0 to 3
                    // are saved.
                    if (intValue == readModeActivity.themeManager.themes.size() - 1) {
                        PrefsHolder.Holder.INSTANCE.setCustomTheme(true);
                    } else {
                        PrefsHolder.Holder.INSTANCE.setCustomTheme(false);
                        readModeActivity.themeManager.themeIndex = intValue;
                        AppPrefs.prefs.edit().putInt("pref_readmode_theme_position", intValue).apply();
                    }
                    readModeActivity.applyTheme(intValue);
                    // Any previously checked swatch is unchecked before the tapped swatch is
                    // stored and checked.
                    if (ThemeSelectLayout.this.selectedItem == null) {
                        ThemeSelectLayout.this.selectedItem = (ThemeSelectItemView) view.findViewById(R.id.theme_item_view);
                    } else if (ThemeSelectLayout.this.selectedItem != view) {
                        ThemeSelectLayout.this.selectedItem.setIsCheck(false);
                        ThemeSelectLayout.this.selectedItem = (ThemeSelectItemView) view.findViewById(R.id.theme_item_view);
                    }
                    ThemeSelectLayout.this.selectedItem.setIsCheck(true);
                    // Recorded last, after the theme has been applied.
                    MenusThemeSettingLayout.this.selectedPosition = num.intValue();
                }
            }
        };
        public LinearLayout itemContainer = null;
        public OnThemeSelectListener themeSelectListener;
        public ThemeSelectItemView selectedItem = null;

        public ThemeSelectLayout(Context context) {
            super(context);
            this.itemContainer = new LinearLayout(context);
            // 0 is HORIZONTAL and gravity 17 is CENTER, so a few swatches sit centered and a
            // longer list scrolls sideways.
            this.itemContainer.setOrientation(0);
            this.itemContainer.setGravity(17);
            // 50 pixels of padding on each side keep the first and last swatch away from the
            // edges.
            setPadding(50, 0, 50, 0);
            // -1, -2 matches the scroll view's width and wraps the height.
            addView(this.itemContainer, new ViewGroup.LayoutParams(-1, -2));
            setHorizontalScrollBarEnabled(false);
        }

        @Override
        public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
            super.onLayout(z, i, i2, i3, i4);
        }

        final MenusThemeSettingLayout getOuterLayout() {
            return MenusThemeSettingLayout.this;
        }
    }

    public interface OnThemeSelectListener {
    }

    public interface OnThemeChangeListener {
    }
}
