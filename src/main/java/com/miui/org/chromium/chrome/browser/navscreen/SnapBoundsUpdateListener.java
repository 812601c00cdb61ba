/*
 * Copies the six animated values of one frame (left, top, width, height, info-bar height and
 * alpha) into the NavScreen.TabAnimationState handed in at construction. It then invalidates the
 * NavScreen so that its draw pass picks them up.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.ValueAnimator;

public final class SnapBoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavScreen screen;
    public final NavScreen.TabAnimationState state;

    public SnapBoundsUpdateListener(NavScreen navScreen, NavScreen.TabAnimationState tabAnimationState) {
        this.screen = navScreen;
        this.state = tabAnimationState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values are read by holder name, and each holder must yield int values, since a float
        // holder makes the cast throw a ClassCastException.
        state.left = (Integer) valueAnimator.getAnimatedValue("x");
        state.top = (Integer) valueAnimator.getAnimatedValue("y");
        state.width = (Integer) valueAnimator.getAnimatedValue("width");
        state.height = (Integer) valueAnimator.getAnimatedValue("height");
        state.infoBarHeight = (Integer) valueAnimator.getAnimatedValue("infoBarHeight");
        state.alpha = (Integer) valueAnimator.getAnimatedValue("alpha");
        screen.invalidate();
    }
}
