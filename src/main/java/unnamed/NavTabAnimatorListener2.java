/*
 * Drives the view side of a nav tab animation. At start it shows the tab view and gives it a
 * hardware layer. At end it switches the NavScreen to the stored index, starts the expand
 * animation for the tab, and removes the layer.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;
import com.miui.org.chromium.chrome.browser.navscreen.NavTabView;

public final class NavTabAnimatorListener2 extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final NavTabView tabView;
    public final int screenIndex;
    public final Tab tab;

    public NavTabAnimatorListener2(NavScreen screen, NavTabView tabView, int screenIndex, Tab tab) {
        this.screen = screen;
        this.tabView = tabView;
        this.screenIndex = screenIndex;
        this.tab = tab;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The screen is switched before the expand animation starts.
        this.screen.setCurrentScreen(this.screenIndex);
        NavScreen screen = this.screen;
        Tab tab = this.tab;
        int i = NavScreen.defaultScreenIndex;
        screen.animateTabExpand(tab);
        // Layer type 0 is LAYER_TYPE_NONE, which frees the layer set at start.
        this.tabView.setLayerType(0, null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.tabView.setVisibility(View.VISIBLE);
        // Layer type 2 is LAYER_TYPE_HARDWARE, kept only while the animation runs.
        this.tabView.setLayerType(2, null);
    }
}
