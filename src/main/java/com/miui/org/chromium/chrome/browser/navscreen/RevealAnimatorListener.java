package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Reveals the tabs in pave mode. The snapping flag holds for the whole animation, so that
 * computeScroll leaves the tabs alone, and the end clears it and the tabs-hidden flag.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final NavScreen screen;

    public RevealAnimatorListener(NavScreen navScreen) {
        this.screen = navScreen;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NavScreen navScreen = screen;
        navScreen.touchBlocker.blocking = false;
        navScreen.tabsHidden = false;
        navScreen.isSnapping = false;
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
        navScreen.isSnapping = true;
        // Show the tabs that lie inside the visible index range (upper bound first, lower bound second).
        for (int index = navScreen.getCurrentTabModel().getCount() - 1; navScreen.hasVisibleTabs && index >= 0; index--) {
            // The cast requires every child up to the tab count to be a NavTabView, so the child
            // views must line up with the tab model.
            View child = (NavTabView) navScreen.getChildAt(index);
            int[] visibleRange = navScreen.visibleRange;
            // visibleRange[0] is the upper index and [1] the lower one, and both ends are included
            // in the range.
            if (index >= visibleRange[1] && index <= visibleRange[0]) {
                child.setVisibility(View.VISIBLE);
            }
        }
        NavScreen navScreen1 = screen;
        navScreen1.animationState = 2;
        NavScreen.NavContainerListener callback = navScreen1.transitionListener;
        if (callback != null) {
            NavScreen.ScreenMode mode = NavScreen.ScreenMode.PORTRAIT_PAVE;
            ((NavScreenContainer) callback).showContainer(mode);
        }
    }
}
