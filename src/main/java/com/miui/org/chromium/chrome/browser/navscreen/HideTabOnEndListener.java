/*
 * Animator listener that sets the given tab view to INVISIBLE when the animation ends, so the view
 * keeps its layout space but is no longer drawn.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideTabOnEndListener extends AnimatorListenerAdapter {
    public final NavTabView navTabView;

    public HideTabOnEndListener(NavTabView navTabView) {
        this.navTabView = navTabView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.navTabView.setVisibility(View.INVISIBLE);
    }
}
