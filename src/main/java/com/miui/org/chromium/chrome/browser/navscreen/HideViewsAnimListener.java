/*
 * Finishes a hide animation on the container's chrome. When the animator ends, the logo, bottom
 * bar, action text and subtitle are set to GONE, and then each has its alpha reset to fully
 * opaque.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import unnamed.Tab;

public final class HideViewsAnimListener extends AnimatorListenerAdapter {
    public final NavScreenContainer navContainer;

    public HideViewsAnimListener(NavScreenContainer navScreenContainer, Tab tab) {
        this.navContainer = navScreenContainer;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NavScreenContainer navScreenContainer = this.navContainer;
        navScreenContainer.logoView.setVisibility(View.GONE);
        navScreenContainer.bottomBar.setVisibility(View.GONE);
        navScreenContainer.actionText.setVisibility(View.GONE);
        navScreenContainer.subtitleView.setVisibility(View.GONE);
        // Alpha is restored only after the views are already gone, so the reset never shows on
        // screen. If the animation lowered alpha, a later switch back to VISIBLE would otherwise
        // show the views still faded.
        navScreenContainer.bottomBar.setAlpha(1.0f);
        navScreenContainer.logoView.setAlpha(1.0f);
        navScreenContainer.actionText.setAlpha(1.0f);
        navScreenContainer.subtitleView.setAlpha(1.0f);
        NavScreenContainer.EnterAndExitAnimListener enterAndExitAnimListener = navScreenContainer.enterAndExitAnimListener;
        if (enterAndExitAnimListener != null) {
            // Nothing to notify once the views are hidden.
        }
    }
}
