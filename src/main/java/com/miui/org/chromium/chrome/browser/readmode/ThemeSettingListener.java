/*
 * Holds the theme setting layout it serves as select listener for; the shown code declares no
 * methods.
 */
package com.miui.org.chromium.chrome.browser.readmode;

public final class ThemeSettingListener implements MenusThemeSettingLayout.OnThemeSelectListener {
    public final MenusThemeSettingLayout layout;

    public ThemeSettingListener(MenusThemeSettingLayout menusThemeSettingLayout) {
        super();
        this.layout = menusThemeSettingLayout;
    }

}
