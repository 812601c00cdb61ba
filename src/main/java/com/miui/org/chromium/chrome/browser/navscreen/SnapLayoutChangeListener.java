/*
 * Keeps a tab card's snapshot readiness tied to its laid-out bounds: each layout pass sets the
 * ready flag, rebuilds the shader and asks for a redraw.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.view.View;

/**
 * Lets a tab card's snapshot view build its shader once it has a size, and again whenever the
 * size changes.
 */
public final class SnapLayoutChangeListener implements View.OnLayoutChangeListener {
    public final NavTabView.SnapView snapView;

    public SnapLayoutChangeListener(NavTabView.SnapView snapView) {
        this.snapView = snapView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Ready only with a positive width and height, e.g. left 100 and right 100 give zero width
        // and clear the flag.
        snapView.isReady = right > left && bottom > top;
        snapView.updateShader();
        snapView.invalidate();
    }
}
