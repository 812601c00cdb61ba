/*
 * Holds two image views side by side, vertically centred, plus the tab they currently belong to.
 * Both views start hidden, and updateForTab hides them again whenever the tab is cleared.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.Tab;

/**
 * Two icon slots at the end of the URL bar that belong to the current tab; the bar dims them in
 * its light theme. They stay hidden until something gives them an icon.
 */
public class LocationBarToolView extends LinearLayout {
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    /** The tab the icons are for. */
    public Tab tab;

    public LocationBarToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        primaryIcon = new ImageView(context);
        secondaryIcon = new ImageView(context);
        primaryIcon.setVisibility(GONE);
        secondaryIcon.setVisibility(GONE);
        // The primary icon is added first, so it comes before the secondary one in the row. Each
        // icon is as wide as its image and as tall as the bar.
        addView(primaryIcon, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(secondaryIcon, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Binds the icons to the tab; without a tab they are hidden. */
    public void updateForTab(Tab tab) {
        // A non-null tab leaves both icons as they were; only a null tab changes their visibility.
        this.tab = tab;
        if (tab == null) {
            primaryIcon.setVisibility(GONE);
            secondaryIcon.setVisibility(GONE);
        }
    }
}
