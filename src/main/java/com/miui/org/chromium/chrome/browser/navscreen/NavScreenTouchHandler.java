/*
 * Holds the touch state for the nav screen: fling velocity and slop limits read from the platform
 * ViewConfiguration, a swipe tracker for horizontal tab drags, and the stack scroller.
 * createMotionEventForStackScroll turns an incoming touch event into one whose vertical position
 * is the scroller's current offset in pixels.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import unnamed.StackConfig;

public final class NavScreenTouchHandler {
    public int activePointerId = -1;
    public int initialMotionY;
    public boolean interceptedBySwipe;
    public boolean isScrolling;
    public float lastProgress;
    public int lastMotionY;
    public int maximumVelocity;
    public int maxTabDistance;
    public int minFlingVelocity;
    public float pagingScale;
    public float pagingTouchSlop;
    public NavScreen navScreen;
    public StackScroller scroller;
    public SwipeGestureTracker swipeTracker;
    public int scrollTouchSlop;
    public VelocityTracker velocityTracker;

    public NavScreenTouchHandler(Context context, NavScreen navScreen, StackConfig stackConfig, StackScroller stackScroller) {
        this.navScreen = navScreen;
        this.scroller = stackScroller;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.maximumVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.scrollTouchSlop = viewConfiguration.getScaledTouchSlop();
        this.pagingTouchSlop = viewConfiguration.getScaledPagingTouchSlop();
        // The swipe tracker gets the paging slop, not the scroll slop, as its horizontal drag
        // threshold, along with the display density.
        this.swipeTracker = new SwipeGestureTracker(navScreen, context.getResources().getDisplayMetrics().density, this.pagingTouchSlop);
    }

    /**
     * Returns a freshly obtained event that the caller owns. Action, times and meta state are
     * copied, and y is replaced by the stack scroll converted to pixels; for example, scroll 0.5
     * on bounds 1000 pixels tall gives y 500.
     */
    public final MotionEvent createMotionEventForStackScroll(MotionEvent motionEvent) {
        StackScroller scroller = this.scroller;
        int pixelOffset = scroller.toPixelOffset(scroller.stackScroll);
        MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getX(), pixelOffset, motionEvent.getMetaState());
        // setLocation overwrites the copied x with 0, so the returned event carries only the
        // vertical scroll position.
        obtain.setLocation(0.0f, pixelOffset);
        return obtain;
    }
}
