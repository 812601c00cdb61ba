/*
 * Brackets the animation into landscape mode. The start blocks touches on the NavScreen, sets its
 * animationState to 2 and asks the container to show the landscape layout. The end lifts the
 * block, sets animationState to 1 and lets the container dismiss the incognito tip. Unlike the
 * grid and pave listeners, it changes no layers and no child visibility.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import unnamed.Tab;

public final class LandscapeAnimatorListener extends AnimatorListenerAdapter {
    public final NavScreen screen;

    public LandscapeAnimatorListener(NavScreen navScreen, Tab tab) {
        this.screen = navScreen;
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
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = true;
        navScreen.animationState = 2;
        NavScreen.NavContainerListener callback = navScreen.transitionListener;
        if (callback != null) {
            NavScreen.ScreenMode mode = NavScreen.ScreenMode.LANDSCAPE;
            ((NavScreenContainer) callback).showContainer(mode);
        }
    }
}
