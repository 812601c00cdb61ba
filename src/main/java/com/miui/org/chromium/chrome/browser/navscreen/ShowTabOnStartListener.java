/*
 * Animator listener that sets the given tab view to VISIBLE when the animation starts, so the view
 * is shown for the whole animation.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowTabOnStartListener extends AnimatorListenerAdapter {
    public final NavTabView tabView;

    public ShowTabOnStartListener(NavTabView navTabView) {
        this.tabView = navTabView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.tabView.setVisibility(View.VISIBLE);
    }
}
