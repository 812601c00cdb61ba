/*
 * Global-layout listener that measures the window's visible frame after each layout and records
 * its height and whether the keyboard is up on the search activity. Runs every time the view tree
 * lays out.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import miui.globalbrowser.news.YTMSearchActivity;

/**
 * Follows the visible height of the search screen, which shrinks while the keyboard is shown:
 * keeps it in rootHeight and whether the keyboard is up in pendingFlag.
 */
public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final YTMSearchActivity activity;

    public RootLayoutListener(YTMSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        // The visible display frame excludes the part of the window covered by the keyboard.
        activity.rootLayout.getWindowVisibleDisplayFrame(visible);
        int height = visible.height();
        // A visible area well below the screen's height means the keyboard covers the rest.
        activity.pendingFlag = height < activity.rootLayout.getRootView().getHeight() * 3 / 4;
        activity.rootHeight = height;
    }
}
