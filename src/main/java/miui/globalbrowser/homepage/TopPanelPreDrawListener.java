/*
 * A one-shot pre-draw hook for a top quick-links panel. On the next frame it unregisters itself
 * and starts the panel's shift animation from the left and top values captured at construction.
 */
package miui.globalbrowser.homepage;

import android.view.ViewTreeObserver;

public final class TopPanelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BrowserQuickLinksPage.TopQuickLinksPanel panel;
    public final ViewTreeObserver observer;
    public final int panelLeft;
    public final int panelTop;

    public TopPanelPreDrawListener(BrowserQuickLinksPage.TopQuickLinksPanel panel, ViewTreeObserver observer, int left, int top) {
        this.panel = panel;
        this.observer = observer;
        this.panelLeft = left;
        this.panelTop = top;
    }

    @Override
    public final boolean onPreDraw() {
        // The hook is removed first so the animation starts once only, not on every later frame.
        // The observer must still be alive, or removeOnPreDrawListener throws
        // IllegalStateException.
        this.observer.removeOnPreDrawListener(this);

        BrowserQuickLinksPage.TopQuickLinksPanel.animateShift(this.panel, panelLeft, panelTop);
        // Returning true lets the pending frame draw.
        return true;
    }
}
