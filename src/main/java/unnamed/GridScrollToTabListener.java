/*
 * Animator listener that holds a NavScreen and the page index to land on; when the scroll ends, it
 * first switches the screen to that page and then animates the current tab back out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;

/**
 * End of the scroll of the overview's grid (portrait or landscape) to the page of the current
 * tab: that page becomes the current screen and the current tab opens out of it.
 */
public final class GridScrollToTabListener extends AnimatorListenerAdapter {
    public final NavScreen screen;
    public final int screenIndex;

    public GridScrollToTabListener(NavScreen screen, int screenIndex) {
        this.screen = screen;
        this.screenIndex = screenIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The page becomes current before animateGridTabBack runs, so the tab's animation starts
        // from the page now on screen.
        screen.setCurrentScreen(screenIndex);
        screen.animateGridTabBack(TabResolver.getCurrentTab(screen.getCurrentTabModel()));
    }
}
