/*
 * Pull-to-refresh layout that tracks each gesture from its down point and stops intercepting as
 * soon as the drag turns mostly horizontal. Once a gesture is marked horizontal, it stays that way
 * until the next down, so the children (such as a pager) receive all of it. Outside those cases
 * the decision falls to SwipeRefreshLayout. Through the StateCallbacks methods, outside code can
 * show or hide the spinner and switch its disc colour.
 */
package miui.globalbrowser.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.StateCallbacks;

/**
 * Pull-to-refresh layout that leaves mostly horizontal drags to its children (such as a pager
 * around it), and that a feed starts and stops through StateCallbacks.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout implements StateCallbacks {
    /**
     * Smallest move, in pixels, that counts as a drag on this device.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Latched for the current gesture once the finger has moved more sideways than vertically past
     * the slop; cleared on the next down.
     */
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture was already judged horizontal, so later moves are never taken from
                // the children, however vertical they become.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                // Needs both conditions: with a slop of 8, a move of dx 20 and dy 5 counts as
                // horizontal, while dx 20 and dy 30 goes on to the refresh logic.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Down events also reach the parent class, so SwipeRefreshLayout records its own start
        // point.
        return super.onInterceptTouchEvent(ev);
    }

    /** Shows the refresh spinner; the feed loads by itself. */
    @Override
    public void onStart() {
        // Only the spinner changes here; no refresh listener is called by this method.
        setRefreshing(true);
    }

    @Override
    public void onStop() {
        setRefreshing(false);
    }

    /** Darkens the spinner's disc in night mode. */
    @Override
    public void setActive(boolean nightMode) {
        setProgressBackgroundColorSchemeColor(nightMode ? Color.DKGRAY : Color.WHITE);
    }
}
