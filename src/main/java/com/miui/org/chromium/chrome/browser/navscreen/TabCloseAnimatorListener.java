package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.Tab;

/**
 * Runs around a tab close animation. The current screen is hidden at the start and is not shown
 * again here.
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
        navScreen.animationFlag.running = false;
        navScreen.animationState = 1;
        NavScreen.AnimationCallback callback = navScreen.animationCallback;
        if (callback != null) {
            ((NavScreenContainer) callback).onTabAnimationEnd(tab);
        }
        // Pending animations are cleared and the background goes back to full opacity before
        // onTabOpened runs, so the next step starts from a clean state.
        screen.pendingAnimations.items.clear();
        Drawable drawable = screen.backgroundDrawable;
        if (drawable != null) {
            drawable.setAlpha(255);
        }
        NavScreen.onTabOpened(screen);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.animationFlag.running = true;
        navScreen.currentScreenShown = false;
        View currentScreen = navScreen.getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.setVisibility(4);
        }
        NavScreen navScreen1 = screen;
        navScreen1.animationState = 3;
        NavScreen.AnimationCallback callback = navScreen1.animationCallback;
        if (callback != null) {
            ((NavScreenContainer) callback).onTabAnimationStart(tab);
        }
    }
}
