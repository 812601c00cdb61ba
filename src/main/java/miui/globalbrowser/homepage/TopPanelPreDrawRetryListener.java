/*
 * A one-shot pre-draw hook for a top quick-links panel. On the next frame it unregisters itself
 * and runs the panel's shift animation with the left and top values given at construction.
 */
package miui.globalbrowser.homepage;

import android.view.ViewTreeObserver;

public final class TopPanelPreDrawRetryListener implements ViewTreeObserver.OnPreDrawListener {

    public final BrowserQuickLinksPage.TopQuickLinksPanel panel;
    public final ViewTreeObserver observer;
    public final int panelLeft;
    public final int panelTop;

    public TopPanelPreDrawRetryListener(BrowserQuickLinksPage.TopQuickLinksPanel panel, ViewTreeObserver observer, int left, int top) {
        this.panel = panel;
        this.observer = observer;
        this.panelLeft = left;
        this.panelTop = top;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregistering before animating keeps this from firing on every later frame. A
        // ViewTreeObserver that is no longer alive makes this call throw IllegalStateException.
        this.observer.removeOnPreDrawListener(this);

        BrowserQuickLinksPage.TopQuickLinksPanel.animateShift(this.panel, panelLeft, panelTop);
        // Returning true does not cancel the frame that is about to draw.
        return true;
    }
}
