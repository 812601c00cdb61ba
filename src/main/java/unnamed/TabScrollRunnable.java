/*
 * Runnable that smoothly scrolls a tab container so the given tab ends up centered, then resets
 * the container's selectRunnable to null.
 */
package unnamed;

import android.view.View;

import miui.support.internal.widget.ScrollingTabContainerView;

public final class TabScrollRunnable implements Runnable {
    public final ScrollingTabContainerView scrollView;
    public final View tab;

    public TabScrollRunnable(ScrollingTabContainerView view, View tab) {
        this.scrollView = view;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // Example: tab left 400, tab width 100 and container width 300 give 400 - 100 = 300, which
        // places the tab at 100 to 200 inside the 300-wide view.
        int scrollAmount = this.tab.getLeft() - (this.scrollView.getWidth() - this.tab.getWidth()) / 2;
        this.scrollView.smoothScrollTo(scrollAmount, 0);
        this.scrollView.selectRunnable = null;
    }
}
