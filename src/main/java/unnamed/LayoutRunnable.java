/*
 * Calls requestLayout on its view, which marks the view and its parents for a new measure and
 * layout pass.
 */
package unnamed;

import android.view.View;

/**
 * Lays a view out again on a later pass, once what its size depends on is known (a feed's scroll
 * height, the column count of an omnibox row).
 */
public final class LayoutRunnable implements Runnable {
    public final View view;

    public LayoutRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
