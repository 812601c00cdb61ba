/*
 * Re-enables every bottom-bar button when an animation ends. It reaches the bar through the swipe
 * tracker's owner, cast to NavScreen, and then through that screen's transition listener, cast to
 * NavScreenContainer. Nothing happens while no listener is attached.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ButtonsEnableAnimListener extends AnimatorListenerAdapter {
    public final SwipeGestureTracker tracker;

    public ButtonsEnableAnimListener(SwipeGestureTracker swipeGestureTracker) {
        this.tracker = swipeGestureTracker;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NavScreen.NavContainerListener navContainerListener = ((NavScreen) this.tracker.owner).transitionListener;
        if (navContainerListener != null) {
            ((NavScreenContainer) navContainerListener).bottomBar.setAllButtonsEnable(true);
        }
    }
}
