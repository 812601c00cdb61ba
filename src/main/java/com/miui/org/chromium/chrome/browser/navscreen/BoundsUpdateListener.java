/*
 * Writes the current animated bounds, info-bar height and alpha of one tab into the
 * NavScreen.TabAnimationState it was built with, then invalidates the screen, which draws the tab
 * from that state on each frame.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.ValueAnimator;

public final class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavScreen screen;
    public final NavScreen.TabAnimationState state;

    public BoundsUpdateListener(NavScreen navScreen, NavScreen.TabAnimationState tabAnimationState) {
        this.screen = navScreen;
        this.state = tabAnimationState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The six holders are read by name as Integer, so the animator must be built with
        // int-valued holders called x, y, width, height, infoBarHeight and alpha.
        state.left = (Integer) valueAnimator.getAnimatedValue("x");
        state.top = (Integer) valueAnimator.getAnimatedValue("y");
        state.width = (Integer) valueAnimator.getAnimatedValue("width");
        state.height = (Integer) valueAnimator.getAnimatedValue("height");
        state.infoBarHeight = (Integer) valueAnimator.getAnimatedValue("infoBarHeight");
        state.alpha = (Integer) valueAnimator.getAnimatedValue("alpha");
        screen.invalidate();
    }
}
