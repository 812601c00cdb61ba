package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.Tab;

/**
 * Runs around the stack's new-tab animation, at whose end the overview leaves into the new tab.
 * The current screen is hidden at the start and is not shown again here.
 */
public final class TabCloseAnimatorListener extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final Tab tab;

    public TabCloseAnimatorListener(NavScreen navScreen, Tab tab) {
        this.screen = navScreen;
        this.tab = tab;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = false;
        navScreen.animationState = 1;
        NavScreen.NavContainerListener callback = navScreen.transitionListener;
        if (callback != null) {
            ((NavScreenContainer) callback).onTabHidden(tab);
        }
        // Pooled views are dropped and the background goes back to full opacity before the stack
        // sync duration is reset, so the next step starts from a clean state.
        screen.recycler.tabs.clear();
        Drawable drawable = screen.backgroundDrawable;
        if (drawable != null) {
            drawable.setAlpha(255);
        }
        NavScreen.resetSyncDuration(screen);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = true;
        navScreen.highlightCentered = false;
        View currentScreen = navScreen.getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.setVisibility(View.INVISIBLE);
        }
        NavScreen navScreen1 = screen;
        navScreen1.animationState = 3;
        NavScreen.NavContainerListener callback = navScreen1.transitionListener;
        if (callback != null) {
            ((NavScreenContainer) callback).fadeOutIncognitoTip(tab);
        }
    }
}
