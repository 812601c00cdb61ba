/*
 * Brackets a new-tab scale animation on a NavScreen. At the start it reveals the NavTabView and
 * gives it a hardware layer. At the end it switches the screen to the stored page, starts the
 * return into the stored tab, and then drops the layer.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;
import com.miui.org.chromium.chrome.browser.navscreen.NavTabView;

/**
 * Scale-in of a new tab in the landscape overview: the card is shown for it, and at its end the
 * card's page becomes current and the overview leaves into the tab.
 */
public final class LandscapeNewTabAnimListener extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final NavTabView tabView;
    public final int screenIndex;
    public final Tab tab;

    public LandscapeNewTabAnimListener(NavScreen screen, NavTabView tabView, int screenIndex, Tab tab) {
        this.screen = screen;
        this.tabView = tabView;
        this.screenIndex = screenIndex;
        this.tab = tab;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        tabView.setVisibility(View.VISIBLE);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, which keeps the card in a GPU layer while it
        // scales.
        tabView.setLayerType(2, null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        screen.setCurrentScreen(screenIndex);
        screen.animateLandscapeTabBack(tab);
        // Type 0 is LAYER_TYPE_NONE; the layer is released only after the screen switch and the
        // tab animation have been started.
        tabView.setLayerType(0, null);
    }
}
