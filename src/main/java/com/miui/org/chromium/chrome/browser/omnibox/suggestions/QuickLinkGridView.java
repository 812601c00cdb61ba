/*
 * A GridView that, when a finger lifts at a point with no tile, asks an optional listener whether
 * to swallow that event.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Grid of quick-link tiles that tells a listener when a touch ends on empty space, where no tile
 * is; the listener's answer decides whether the grid consumes that touch.
 */
public class QuickLinkGridView extends GridView {
    private OnTouchBlankPositionListener blankListener;

    public interface OnTouchBlankPositionListener {
        /** Returns true to consume the touch. */
        boolean onTouchBlankPosition();
    }

    public QuickLinkGridView(Context context) {
        super(context);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        blankListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is checked, so down and move events always reach GridView.
        // pointToPosition returns INVALID_POSITION in the gaps between tiles and after the last
        // one.
        if (blankListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION
                && blankListener.onTouchBlankPosition()) {
            return true;
        }
        // Also reached when the listener returns false, so the lift then follows the normal grid
        // path.
        return super.onTouchEvent(ev);
    }
}
