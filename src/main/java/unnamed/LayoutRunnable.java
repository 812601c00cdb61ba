package unnamed;

import android.view.View;

/**
 * Lays a view out again on a later pass, once the scroll height it depends on is known.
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
