/*
 * While a tab view animates, it is shown and drawn on a hardware layer. At the end, the nav screen
 * switches to the stored index and animates the grid tab back for the stored tab.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;
import com.miui.org.chromium.chrome.browser.navscreen.NavTabView;

public final class NavTabAnimationListener extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final int screenIndex;
    public final Tab tab;
    public final NavTabView tabView;

    public NavTabAnimationListener(NavScreen navScreen, NavTabView navTabView, int i, Tab tab2) {
        this.screen = navScreen;
        this.tabView = navTabView;
        this.screenIndex = i;
        this.tab = tab2;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.tabView.setVisibility(View.VISIBLE);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE. It is held only during the animation, and
        // onAnimationEnd, which Animator also calls after a cancel, resets it to 0,
        // LAYER_TYPE_NONE.
        this.tabView.setLayerType(2, null);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The screen is switched before the grid animation starts, so the animation runs on the
        // target screen.
        this.screen.setCurrentScreen(this.screenIndex);
        this.screen.animateGridTabBack(this.tab);
        this.tabView.setLayerType(0, null);
    }
}
