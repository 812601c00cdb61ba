/*
 * When the animation ends, removes firstTab through the NavScreen that is secondTab's close
 * listener. That listener must therefore be a non-null NavScreen by then.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TabSwapAnimListener extends AnimatorListenerAdapter {
    public final NavTabView firstTab;
    public final NavTabView secondTab;

    public TabSwapAnimListener(NavTabView navTabView, NavTabView navTabView2) {
        this.secondTab = navTabView;
        this.firstTab = navTabView2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ((NavScreen) this.secondTab.closeListener).removeTab(this.firstTab);
    }
}
