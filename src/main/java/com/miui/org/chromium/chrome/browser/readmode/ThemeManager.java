/*
 * Builds the reader theme list from three parallel resource arrays. Every entry except the last is
 * a NORMAL theme, and the last is the NIGHT theme. It restores the saved theme position clamped
 * into range, and maps each mode to a theme object built from that mode's text color.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppPrefs;
import unnamed.NightReaderTheme;
import unnamed.NormalReaderTheme;
import unnamed.ThemeStyle;

public final class ThemeManager {
    public interface ThemeChangeListener {
        
        void onThemeSelected(ThemeMode mode, ThemeStyle theme);
    }
    
    public static final class ThemeItem {
        public ThemeMode mode;
        public String name;
        public int backgroundColor;
        public int textColor;
        
        public ThemeItem(ThemeMode mode, String name, int backgroundColor,
                int textColor) {
            super();
            this.mode = mode;
            this.name = name;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }
    public HashMap renderers;
    public ThemeMode currentMode;
    public int themeIndex = 0;
    /** ThemeChangeListeners told when the applied theme mode changes. */
    public ArrayList listeners;
    public ArrayList themes;

    public enum ThemeMode {
        NIGHT, NORMAL;

        private ThemeMode() {
        }
    }

    public ThemeManager(Context context) {
        ThemeMode mode = ThemeMode.NORMAL;
        
        themeIndex = 0;
        // The three arrays are read by the same index, so both color arrays need at least as many
        // entries as the names.
        String themeNames[] = context.getResources().getStringArray(
                2130903069);
        int backgroundColors[] = context.getResources().getIntArray(
                2130903086);
        int textColors[] = context.getResources().getIntArray(
                2130903087);
        final int listSize = themeNames.length;
        themes = new ArrayList();
        
        // Stops one short of the end because the last entry becomes the night theme. For example,
        // five names give four normal themes and one night theme.
        for (int i = 0; i < listSize-1; i++) {
            themes.add(
                    new ThemeItem(mode, themeNames[i], backgroundColors[i],
                            textColors[i]));
        }
        
        ThemeItem nightTheme = new ThemeItem(ThemeMode.NIGHT,
                themeNames[listSize - 1], backgroundColors[listSize - 1],
                textColors[listSize - 1]);
        themes.add(nightTheme);
        
        // An unsaved position reads as -1 and becomes 0. A saved 7 with five themes is clamped to
        // 4, the night theme.
        this.themeIndex = AppPrefs.prefs
                .getInt("pref_readmode_theme_position", -1);
        if (themeIndex > themes.size() - 1){
            themeIndex = themes.size() - 1;
        }

        if (this.themeIndex < 0){
            this.themeIndex = 0;
        }
        ThemeItem normalTheme = (ThemeItem) themes.get(0);
        final ThemeItem themeItem = (ThemeItem) themes
                .get(themes.size() - 1);
                
        renderers = new HashMap();
        // The normal renderer uses the first theme's text color, and the night renderer uses the
        // last theme's.
        renderers.put(ThemeMode.NORMAL, new NormalReaderTheme(
                context, normalTheme.textColor));
        renderers.put(ThemeMode.NIGHT, new NightReaderTheme(
                context, themeItem.textColor));
    }

}
