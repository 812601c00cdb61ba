/*
 * Guesses whether the soft keyboard covers the window by comparing the root view's height with the
 * bottom of the visible display frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether the soft keyboard is showing over the window of a view: it is taken to be
 * showing when it hides more than a sixth of the window.
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static boolean isKeyboardShown(Context context, View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // Example: a root height of 1800 and a visible bottom of 1000 give 800 > 300, so the
        // keyboard counts as shown; a root not yet laid out (height 0) counts as not shown.
        return height > 0 && height - visible.bottom > height / 6;
    }
}
