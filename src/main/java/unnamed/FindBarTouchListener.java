/*
 * Consumes every touch delivered to the bar's view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Keeps touches on the find-in-page bar from reaching the page under it. */
public final class FindBarTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true marks the event as handled, so it is not passed to views behind the bar.
        return true;
    }
}
