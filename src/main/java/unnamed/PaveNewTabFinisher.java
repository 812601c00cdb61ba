/*
 * Acts as a delayed fallback: it calls onTabHidden for the tab only while the container still
 * shows and the screen's animationState is 1.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;
import com.miui.org.chromium.chrome.browser.navscreen.NavScreenContainer;

/**
 * Posted when the stack's new-tab animation starts, for the time the animation takes. The
 * animation leaves the overview into the new tab when it ends; if by then it has not run at all
 * (the screen is idle and the overview still shows), this leaves instead.
 */
public final class PaveNewTabFinisher implements Runnable {
    public final NavScreen screen;
    public final Tab tab;

    public PaveNewTabFinisher(NavScreen screen, Tab tab) {
        this.screen = screen;
        this.tab = tab;
    }

    @Override
    public void run() {
        // transitionListener must be a NavScreenContainer or null; any other type throws
        // ClassCastException here.
        NavScreenContainer container = (NavScreenContainer) screen.transitionListener;
        // A null container has nothing to hide, and a non-visible one means the overview is
        // already gone.
        if (container != null && container.getVisibility() == View.VISIBLE && screen.animationState == 1) {
            container.onTabHidden(tab);
        }
    }
}
