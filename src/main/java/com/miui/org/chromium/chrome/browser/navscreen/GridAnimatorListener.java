/*
 * Brackets the switch into portrait-grid mode. At the start it blocks touches on the NavScreen,
 * sets animationState to 2, asks the container to show the grid, puts each listed view on a
 * hardware layer and hides one child of the parent. At the end it lifts the block, sets
 * animationState to 1, lets the container dismiss the incognito tip, drops the layers, shows the
 * child again and redraws.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.Tab;

public final class GridAnimatorListener extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final ArrayList views;
    public final ViewGroup parent;
    public final int childIndex;

    public GridAnimatorListener(NavScreen navScreen, Tab tab, ArrayList arrayList, ViewGroup viewGroup, int i) {
        this.screen = navScreen;
        this.views = arrayList;
        this.parent = viewGroup;
        this.childIndex = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = false;
        navScreen.animationState = 1;
        NavScreen.NavContainerListener callback = navScreen.transitionListener;
        if (callback != null) {
            ((NavScreenContainer) callback).dismissIncognitoTipForever();
        }
        for (View view : (ArrayList<View>) views) {
            // Layer type 0 is View.LAYER_TYPE_NONE, which releases the hardware layers taken at
            // the start.
            view.setLayerType(0, null);
        }
        ViewGroup group = parent;
        if (group != null) {
            // childIndex must name an existing child of parent; a null parent skips both the hide
            // and the show.
            group.getChildAt(childIndex).setVisibility(View.VISIBLE);
        }
        screen.invalidate();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = true;
        navScreen.animationState = 2;
        NavScreen.NavContainerListener callback = navScreen.transitionListener;
        if (callback != null) {
            NavScreen.ScreenMode mode = NavScreen.ScreenMode.PORTRAIT_GRID;
            ((NavScreenContainer) callback).showContainer(mode);
        }
        for (View view : (ArrayList<View>) views) {
            // Type 2 is View.LAYER_TYPE_HARDWARE, so these views animate from cached layers until
            // the end resets them.
            view.setLayerType(2, null);
        }
        ViewGroup group = parent;
        if (group != null) {
            group.getChildAt(childIndex).setVisibility(View.INVISIBLE);
        }
    }
}
