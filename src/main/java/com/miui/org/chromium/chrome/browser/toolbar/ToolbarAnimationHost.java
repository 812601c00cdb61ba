/*
 * Adapts a ToolbarManager and ChromeActivity to TopMarginAnimator.AnimatedHost. The top margin is
 * read from and written to the FrameLayout params of the manager's control container. Visibility
 * switches one activity view between VISIBLE and GONE, and the active tab comes from the activity.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import unnamed.ActiveTab;

public final class ToolbarAnimationHost
        implements TopMarginAnimator.AnimatedHost {

    public final ToolbarManager parent;
    public final ChromeActivity activity;

    @Override
    public final int getTopMargin() {
        // The cast requires the container to sit in a FrameLayout; other params types throw
        // ClassCastException.
        return ((android.widget.FrameLayout.LayoutParams) parent
                .controlContainer.getLayoutParams()).topMargin;
    }

    @Override
    public final void setControlVisible(boolean flag) {
        int i;
        if (flag) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        activity.findViewById(2131296316).setVisibility(i);
    }

    public ToolbarAnimationHost(ToolbarManager toolbarmanager, ChromeActivity chromeactivity) {
        parent = toolbarmanager;
        activity = chromeactivity;
    }

    @Override
    public final ActiveTab getActiveTab() {
        return activity.getActiveTab();
    }

    @Override
    public final void setTopMargin(int i) {
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams) parent
                .controlContainer.getLayoutParams();
        layoutparams.topMargin = i;
        // Setting the params again makes the container request a layout, so the new margin
        // actually moves it.
        parent.controlContainer.setLayoutParams(layoutparams);
    }
}
