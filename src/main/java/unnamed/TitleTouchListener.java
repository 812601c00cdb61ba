/*
 * Consumes every touch on the view it is set on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches on an open folder's title, so that they neither close the folder nor reach
 * the page under it.
 */
public final class TitleTouchListener implements View.OnTouchListener {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true also stops the view's own onTouchEvent, so its click handling never runs.
        return true;
    }
}
