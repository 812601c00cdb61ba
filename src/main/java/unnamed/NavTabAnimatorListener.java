/*
 * Watches an animation of a tab view on the nav screen. At the start it sets the screen's
 * animationState to 2. At the end it shows the view and starts a 250 ms int animation from 0 to
 * 255, whose updates go to a TabAlphaUpdater for that view, and then sets animationState to 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;
import com.miui.org.chromium.chrome.browser.navscreen.NavTabView;

public final class NavTabAnimatorListener extends AnimatorListenerAdapter {

    public final NavScreen screen;
    public final NavTabView view;

    @Override
    public final void onAnimationStart(Animator animator) {
        this.screen.animationState = 2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
        NavTabView view = this.view;
        int defaultScreenIndex = NavScreen.defaultScreenIndex;
        ValueAnimator duration = ValueAnimator.ofInt(new int[]{0, 255}).setDuration(250L);
        duration.addUpdateListener(new TabAlphaUpdater(view));
        duration.start();
        // State 1 is set as soon as the follow-up animation starts, not when it finishes.
        this.screen.animationState = 1;
    }

    public NavTabAnimatorListener(NavScreen navScreen, NavTabView navTabView) {
        super();
        this.screen = navScreen;
        this.view = navTabView;
    }
}
