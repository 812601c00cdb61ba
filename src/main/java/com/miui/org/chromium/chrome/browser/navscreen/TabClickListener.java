/*
 * Handles a click on a tab and acts only when the tab has a close listener. In portrait-pave mode
 * with vertical layout, it slides the tab right by its own width while fading it to transparent
 * over 300 ms, and removes it only after the animation ends. In any other layout, it removes the
 * tab at once. With no close listener, the click does nothing.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
    public final NavTabView tabView;

    public TabClickListener(NavTabView navTabView) {
        this.tabView = navTabView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavTabView navTabView = this.tabView;
        NavTabView.CloseListener closeListener = navTabView.closeListener;
        if (closeListener != null) {
            // Only this mode and state combination animates; both checks must match.
            if (navTabView.layoutMode == NavScreen.ScreenMode.PORTRAIT_PAVE && navTabView.layoutState == NavScreen.LayoutState.LAYOUT_STATE_VERTICAL) {
                AnimatorSet animatorSet = new AnimatorSet();
                ArrayList arrayList = new ArrayList();
                // The target translation is the tab's width, so a 720-pixel-wide tab ends at
                // translation 720, just past its right edge.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(navTabView, View.TRANSLATION_X, navTabView.getWidth());
                if (ofFloat != null) {
                    arrayList.add(ofFloat);
                }
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(navTabView, View.ALPHA, 0.0f);
                if (ofFloat2 != null) {
                    arrayList.add(ofFloat2);
                }
                animatorSet.playTogether(arrayList);
                animatorSet.setDuration(300L);
                animatorSet.setInterpolator(new LinearInterpolator());
                // Removal waits for the animation end, so the tab stays in the screen while it
                // slides and fades.
                animatorSet.addListener(new TabSwapAnimListener(navTabView, navTabView));
                animatorSet.start();
                return;
            }
            ((NavScreen) closeListener).removeTab(navTabView);
        }
    }
}
