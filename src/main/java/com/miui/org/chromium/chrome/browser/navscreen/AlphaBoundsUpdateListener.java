/*
 * Feeds each frame of a multi-property animation into a NavScreen.TabAnimationState that it shares
 * with the screen. It copies the tab's left, top, width, height, info-bar height and alpha, then
 * invalidates the screen so that its next draw reads the new values.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.ValueAnimator;

public final class AlphaBoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavScreen screen;
    public final NavScreen.TabAnimationState state;

    public AlphaBoundsUpdateListener(NavScreen navScreen, NavScreen.TabAnimationState tabAnimationState) {
        this.screen = navScreen;
        this.state = tabAnimationState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each name must match a PropertyValuesHolder on the animator that holds int values; a
        // float holder makes the Integer cast throw.
        state.left = (Integer) valueAnimator.getAnimatedValue("x");
        state.top = (Integer) valueAnimator.getAnimatedValue("y");
        state.width = (Integer) valueAnimator.getAnimatedValue("width");
        state.height = (Integer) valueAnimator.getAnimatedValue("height");
        state.infoBarHeight = (Integer) valueAnimator.getAnimatedValue("infoBarHeight");
        state.alpha = (Integer) valueAnimator.getAnimatedValue("alpha");
        screen.invalidate();
    }
}
