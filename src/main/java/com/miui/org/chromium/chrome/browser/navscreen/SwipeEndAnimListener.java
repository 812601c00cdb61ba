/*
 * Settles the nav screen after a swipe animation ends, in one of three ways. If a close-all is in
 * progress, it clears the flag, removes every child view and dismisses the incognito tip. If no
 * tab was pressed, it only re-enables the bottom bar. Otherwise it removes the pressed tab if the
 * current tab model still holds it, then re-enables the bar.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import unnamed.Tab;

public final class SwipeEndAnimListener extends AnimatorListenerAdapter {
    public final SwipeGestureTracker tracker;

    public SwipeEndAnimListener(SwipeGestureTracker swipeGestureTracker) {
        this.tracker = swipeGestureTracker;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SwipeGestureTracker swipeGestureTracker = this.tracker;
        SwipeGestureTracker.AnimCloseTabsProvider animCloseTabsProvider = swipeGestureTracker.owner;
        NavTabView navTabView = swipeGestureTracker.pressedTab;
        NavScreen navScreen = (NavScreen) animCloseTabsProvider;
        // The close-all case returns early and leaves the bottom-bar buttons as they were.
        if (navScreen.isClosingTabs) {
            navScreen.isClosingTabs = false;
            navScreen.removeAllViews();
            NavScreen.NavContainerListener navContainerListener2 = navScreen.transitionListener;
            if (navContainerListener2 != null) {
                ((NavScreenContainer) navContainerListener2).dismissIncognitoTip();
            }
            return;
        }
        if (navTabView == null) {
            NavScreen.NavContainerListener navContainerListener3 = navScreen.transitionListener;
            if (navContainerListener3 != null) {
                ((NavScreenContainer) navContainerListener3).bottomBar.setAllButtonsEnable(true);
            }
            return;
        }
        Tab tab = navTabView.getTab();
        // An index of -1 means the tab has already left the model, so removeTab is skipped, but
        // the buttons are still re-enabled below.
        if (navScreen.getCurrentTabModel().indexOf(tab) != -1) {
            navScreen.removeTab(navTabView);
        }
        NavScreen.NavContainerListener navContainerListener4 = navScreen.transitionListener;
        if (navContainerListener4 != null) {
            ((NavScreenContainer) navContainerListener4).bottomBar.setAllButtonsEnable(true);
        }
    }
}
