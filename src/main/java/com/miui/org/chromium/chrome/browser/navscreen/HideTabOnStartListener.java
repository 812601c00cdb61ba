/*
 * Animator listener that sets the given tab view to INVISIBLE as soon as the animation starts. Its
 * end callback does nothing, so the view stays hidden after the animation finishes.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideTabOnStartListener extends AnimatorListenerAdapter {
    public final NavTabView tabView;

    public HideTabOnStartListener(NavTabView navTabView) {
        this.tabView = navTabView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.tabView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {}
}
