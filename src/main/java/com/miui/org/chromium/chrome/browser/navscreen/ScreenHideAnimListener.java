/*
 * When the hide animation ends, makes the screen view's fade view INVISIBLE, which stops it from
 * drawing but keeps its place in layout, unlike GONE.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScreenHideAnimListener extends AnimatorListenerAdapter {
    public final ScreenView screenView;

    public ScreenHideAnimListener(ScreenView screenView) {
        this.screenView = screenView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.screenView.fadeView.setVisibility(View.INVISIBLE);
    }
}
