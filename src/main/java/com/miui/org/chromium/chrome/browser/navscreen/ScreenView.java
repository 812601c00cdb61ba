/*
 * Lays its children out in a horizontal row and moves between them by scrolling the whole view.
 * Screen i sits at screenOffset plus the left padding plus i steps, and showing screen i means a
 * scrollX of i steps. onInterceptTouchEvent claims a mostly horizontal drag past the touch slop,
 * and onTouchEvent then scrolls with the finger. On release it picks a screen by fling speed or by
 * the nearest step, and snapToScreen animates there with a Scroller driven from computeScroll. The
 * seek bar is an extra child kept after the screens, so screen indices equal child indices. Its
 * points are rebuilt whenever a child is added or removed, and it is shifted by scrollX so it does
 * not move on screen.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Horizontally paged container: its children are screens laid side by side, one screen width
 * apart, and a drag or fling moves to the neighbouring screen. A seek bar of points, one per
 * screen, marks the current one.
 */
public class ScreenView extends ViewGroup {
    /**
     * touchState is REST when no drag is in progress. It is SCROLLING once a drag owns the
     * gesture, or when a new touch catches a running snap.
     */
    public static final int TOUCH_STATE_REST = 0;
    public static final int TOUCH_STATE_SCROLLING = 1;
    /** Screens are placed childScreenWidth apart; any other mode places them by their own widths. */
    public static final int SCREEN_LAYOUT_MODE_FIXED = 0;
    public static final int SCREEN_TRANSITION_NONE = 0;
    /**
     * Snaps and the seek bar fade both last 300 ms, while a snap over zero distance takes 0 ms.
     */
    private static final int SNAP_DURATION = 300;
    /**
     * This speed is in dp per second and is multiplied by density, so at density 3 a fling needs
     * 1500 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 500;

    /** Position of the down event of the current gesture. */
    public float downX;
    public float downY;
    /** Left edge of the first screen. */
    public int screenOffset;
    /** Scroll distance from one screen to the next. */
    public int childScreenWidth;
    /** Screens that fit in the view at once. */
    public int screensPerPage = 1;
    /** Extra top offset for the next layout pass only. */
    public int layoutOffsetTop;
    /** The seek bar; it is hidden at the end of its fade-out. */
    public final LinearLayout fadeView;

    /**
     * The left inset shifts the first screen and the top inset moves all screens down. Top plus
     * bottom is taken out of the screens' height.
     */
    private final Rect screenPadding = new Rect();
    /**
     * Drives snapToScreen, and computeScroll reads its position each frame.
     */
    private final Scroller pageScroller;
    private final int pagingTouchSlop;
    private final float density;
    /**
     * The tracker is obtained on the first touch event and recycled at up or cancel.
     */
    private VelocityTracker pageVelocityTracker;
    /**
     * The X of the last handled move. The difference to the new X is the scroll step, so screens
     * follow the finger one to one.
     */
    private float lastMotionX;
    private int touchState = TOUCH_STATE_REST;
    /**
     * The index of the current screen, which is also the selected seek point.
     */
    private int currentScreen;
    private int screenLayoutMode = SCREEN_LAYOUT_MODE_FIXED;
    private int screenTransitionType = SCREEN_TRANSITION_NONE;
    /**
     * A value of 0 leaves new points without an image.
     */
    private int seekPointResource;

    public ScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pageScroller = new Scroller(context);
        pagingTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        fadeView = new LinearLayout(context);
        fadeView.setOrientation(LinearLayout.HORIZONTAL);
        // -2 is WRAP_CONTENT. The bar sits bottom-centre by default, but it is not a child until
        // setSeekBarPosition adds it.
        fadeView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setScreenLayoutMode(int mode) {
        screenLayoutMode = mode;
        // A layout pass is needed because the mode changes how far apart onLayout places the
        // screens.
        requestLayout();
    }

    /** A type other than SCREEN_TRANSITION_NONE fades screens as they move away from the current one. */
    public void setScreenTransitionType(int type) {
        screenTransitionType = type;
        // The alpha applies at once. With NONE, updateScreenAlpha returns early and any alpha
        // already set stays.
        updateScreenAlpha();
    }

    public void setScreenOffset(int offset) {
        screenOffset = offset;
        requestLayout();
    }

    public void setScreenPadding(Rect padding) {
        screenPadding.set(padding);
        requestLayout();
    }

    public int getTouchState() {
        return touchState;
    }

    public int getScreenCount() {
        // Once added, the seek bar is a child too, so it is left out of the count.
        return getChildCount() - (fadeView.getParent() == this ? 1 : 0);
    }

    /** The screen at index, or null outside 0..count-1. */
    public View getScreen(int index) {
        if (index < 0 || index >= getScreenCount()) {
            return null;
        }
        // This works because addView keeps the seek bar after all the screens.
        return getChildAt(index);
    }

    public View getCurrentScreen() {
        // Gives null when there are no screens.
        return getScreen(currentScreen);
    }

    public int getCurrentScreenIndex() {
        return currentScreen;
    }

    /** Jumps to the screen without animation. */
    public void setCurrentScreen(int index) {
        // The index is clamped so the view cannot scroll past the last page. With 5 screens and
        // screensPerPage 2, an index of 9 becomes 3.
        int screen = clampScreen(index);
        if (!pageScroller.isFinished()) {
            // A running snap is stopped so computeScroll does not pull the view away from the
            // jump.
            pageScroller.abortAnimation();
        }
        scrollTo(screen * getScreenStep(), 0);
        setCurrentScreenInner(screen);
        invalidate();
    }

    /** Records the current screen and moves the seek bar's mark to it. */
    public void setCurrentScreenInner(int index) {
        currentScreen = index;
        // Only the seek bar changes here, and nothing scrolls.
        markSeekPoint();
    }

    private void markSeekPoint() {
        for (int i = 0; i < fadeView.getChildCount(); i++) {
            // The point whose index equals currentScreen is selected, and its drawable's selected
            // state shows the mark.
            fadeView.getChildAt(i).setSelected(i == currentScreen);
        }
    }

    /** Smoothly scrolls to the screen and makes it current. */
    public void snapToScreen(int index) {
        int screen = clampScreen(index);
        // dx is measured from the present scrollX, so a snap started mid-drag covers only the rest
        // of the way. With step 1080, scrollX 1500 and screen 2, dx is 660.
        int dx = screen * getScreenStep() - getScrollX();
        if (!pageScroller.isFinished()) {
            pageScroller.abortAnimation();
        }
        // A zero distance gets a zero duration, so the scroller is finished on the next
        // computeScroll.
        pageScroller.startScroll(getScrollX(), 0, dx, 0, dx == 0 ? 0 : SNAP_DURATION);
        // currentScreen changes when the animation starts, not when it ends.
        setCurrentScreenInner(screen);
        invalidate();
    }

    public void removeScreen(int index) {
        View screen = getScreen(index);
        if (screen == null) {
            return;
        }
        removeView(screen);
        // If the removed screen left currentScreen past the end, the last screen becomes current.
        // When no screens are left, currentScreen keeps its old value.
        if (currentScreen >= getScreenCount() && getScreenCount() > 0) {
            setCurrentScreen(getScreenCount() - 1);
        }
    }

    /** Removes every screen; the seek bar stays. */
    public void removeAllScreens() {
        // The loop runs from the last screen down so each index still names a screen. The seek bar
        // sits after the screens and is never reached.
        for (int i = getScreenCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }
        currentScreen = 0;
        // Goes back to the first screen's position with no animation.
        scrollTo(0, 0);
    }

    /** Places the seek bar (gravity and margins of the params) and adds it after the screens. */
    public void setSeekBarPosition(FrameLayout.LayoutParams layoutParams) {
        fadeView.setLayoutParams(layoutParams);
        // The bar is added only once, and later calls just move it. Calling super.addView skips
        // the reordering in the override below, and index -1 puts the bar after the screens.
        if (fadeView.getParent() == null) {
            super.addView(fadeView, -1, layoutParams);
        }
        requestLayout();
    }

    /** Shows the seek bar, or fades it out for INVISIBLE and GONE. */
    public void setSeekBarVisibility(int visibility) {
        fadeView.animate().cancel();
        // Showing cancels any running fade and restores full alpha at once.
        if (visibility == View.VISIBLE) {
            fadeView.setAlpha(1.0F);
            fadeView.setVisibility(View.VISIBLE);
        } else if (fadeView.getVisibility() == View.VISIBLE && fadeView.getParent() == this) {
            // A visible, attached bar fades out over 300 ms and ScreenHideAnimListener finishes
            // the hide. Otherwise the bar is simply made invisible.
            fadeView.animate().alpha(0.0F).setDuration(SNAP_DURATION).setListener(new ScreenHideAnimListener(this)).start();
        } else {
            fadeView.setVisibility(View.INVISIBLE);
        }
    }

    public void setSeekPointResource(int resId) {
        seekPointResource = resId;
        // Updates the points that exist now. Points made later get the resource in
        // updateSeekPoints.
        for (int i = 0; i < fadeView.getChildCount(); i++) {
            ((ImageView) fadeView.getChildAt(i)).setImageResource(resId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Screens go before the seek bar, so that screen i stays child i.
        if (child != fadeView && fadeView.getParent() == this && (index < 0 || index > getScreenCount())) {
            index = getScreenCount();
        }
        // With 3 screens and the bar at child 3, addView(v, -1) puts v at 3 and the bar moves to
        // 4. An explicit index from 0 to the screen count is kept.
        super.addView(child, index, params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The seek bar also passes through here when it is added, and updateSeekPoints leaves it
        // out of its count.
        updateSeekPoints(null);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The departing child is passed so it is left out of the count whether or not it is still
        // among the children at this point.
        updateSeekPoints(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Screens get the height minus the top and bottom padding, and the seek bar gets the full
        // height. A height of 800 with padding 20 and 40 leaves 740.
        int available = height - screenPadding.top - screenPadding.bottom;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childHeight = child == fadeView ? height : available;
            // Every child's width is measured against the full view width, whatever the side
            // padding.
            child.measure(childSpec(lp.width, width), childSpec(lp.height, childHeight));
        }
        setMeasuredDimension(width, height);
    }

    private static int childSpec(int size, int available) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        // A fixed size is used exactly, MATCH_PARENT takes all of the available size, and
        // WRAP_CONTENT (any other negative) takes at most that much. A negative available size
        // counts as 0.
        int mode = size == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        return MeasureSpec.makeMeasureSpec(Math.max(0, available), mode);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int screenTop = screenPadding.top + layoutOffsetTop;
        // The extra offset is used up by this layout pass, and the next pass goes back to the
        // padding alone.
        layoutOffsetTop = 0;
        int x = screenOffset + screenPadding.left;
        int count = getScreenCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(x, screenTop, x + width, screenTop + child.getMeasuredHeight());
            // In fixed mode with a positive childScreenWidth, screens are evenly spaced, so screen
            // 2 of width 900 at step 1080 starts 2160 past the offsets. Otherwise each screen
            // follows the previous one's measured width.
            x += screenLayoutMode == SCREEN_LAYOUT_MODE_FIXED && childScreenWidth > 0 ? childScreenWidth : width;
        }
        if (fadeView.getParent() == this) {
            // The bar is placed within the view's own size, not the full width of the screen row.
            layoutSeekBar(right - left, bottom - top);
        }
        // Alphas are updated for the new positions right after layout.
        updateScreenAlpha();
    }

    private void layoutSeekBar(int width, int height) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fadeView.getLayoutParams();
        int w = fadeView.getMeasuredWidth();
        int h = fadeView.getMeasuredHeight();
        // -1 is FrameLayout's unset gravity, which is treated as top-start.
        int gravity = lp.gravity == -1 ? Gravity.TOP | Gravity.START : lp.gravity;
        // Start and end are turned into left or right for the current layout direction.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int l;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // The bar is centred, then shifted by the difference of the margins: width 1080, a 200
            // px bar and no margins give 440.
            l = (width - w) / 2 + lp.leftMargin - lp.rightMargin;
        } else if (horizontal == Gravity.RIGHT) {
            l = width - w - lp.rightMargin;
        } else {
            l = lp.leftMargin;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int t;
        if (vertical == Gravity.CENTER_VERTICAL) {
            t = (height - h) / 2 + lp.topMargin - lp.bottomMargin;
        } else if (vertical == Gravity.BOTTOM) {
            t = height - h - lp.bottomMargin;
        } else {
            t = lp.topMargin;
        }
        fadeView.layout(l, t, l + w, t + h);
        // The seek bar stays in place on screen while the screens scroll under it.
        fadeView.setTranslationX(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Covers scrolls from both drags and snaps, while layoutSeekBar sets the same value after
        // each layout.
        fadeView.setTranslationX(l);
        updateScreenAlpha();
    }

    @Override
    public void computeScroll() {
        // While a snap runs, each frame moves the view to the scroller's position and asks for
        // another frame. Once the scroller is done, nothing more is posted.
        if (pageScroller.computeScrollOffset()) {
            scrollTo(pageScroller.getCurrX(), pageScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both values are reset here, because onTouchEvent may never see a down that a
                // child took.
                downX = lastMotionX = ev.getX();
                downY = ev.getY();
                // A touch during a snap catches the screens where they are.
                touchState = pageScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_REST) {
                    float dx = Math.abs(ev.getX() - downX);
                    // The gesture is claimed only when the drag passes the slop and is more
                    // horizontal than vertical, so vertical scrolling inside a screen still works.
                    // With slop 24, a move of 30 right and 10 down is claimed.
                    if (dx > pagingTouchSlop && dx > Math.abs(ev.getY() - downY)) {
                        touchState = TOUCH_STATE_SCROLLING;
                        lastMotionX = ev.getX();
                        ViewGroup parent = (ViewGroup) getParent();
                        if (parent != null) {
                            // Keeps an ancestor from taking over the rest of this horizontal drag.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_STATE_REST;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and a cancel to the child.
        return touchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker sees every event, including the down, so the speed at release covers the
        // whole gesture.
        if (pageVelocityTracker == null) {
            pageVelocityTracker = VelocityTracker.obtain();
        }
        pageVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a snap stops the screens where they are.
                if (!pageScroller.isFinished()) {
                    pageScroller.abortAnimation();
                }
                downX = lastMotionX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike the intercept check, only the horizontal distance is compared with the
                // slop here.
                if (touchState == TOUCH_STATE_REST && Math.abs(ev.getX() - downX) > pagingTouchSlop) {
                    touchState = TOUCH_STATE_SCROLLING;
                    lastMotionX = ev.getX();
                }
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // A finger moving left gives a positive dx, which scrolls toward later
                    // screens.
                    int dx = (int) (lastMotionX - ev.getX());
                    lastMotionX = ev.getX();
                    // max is the scrollX of the last page start. With 4 screens, one per page and
                    // step 1080, it is 3240.
                    int max = clampScreen(Integer.MAX_VALUE) * getScreenStep();
                    int target = getScrollX() + dx;
                    // Past either end the screens follow the finger at half speed.
                    if (target < 0 || target > max) {
                        // Integer division, so a 15 px move past an end scrolls 7 px.
                        dx /= 2;
                    }
                    scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // The velocity is in pixels per second, and a positive value means the finger
                    // moved right, toward earlier screens.
                    pageVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = pageVelocityTracker.getXVelocity();
                    int step = getScreenStep();
                    // nearest is the screen whose start is closest to scrollX, so at step 1080 a
                    // scrollX of 1700 rounds to 2. With a step of 0, the current screen is kept.
                    int nearest = step > 0 ? Math.round((float) getScrollX() / step) : currentScreen;
                    // A fast fling right goes back one screen from currentScreen, unless the drag
                    // has already made an earlier screen the nearest, which is then chosen. At
                    // density 2, a 1200 px/s fling right from screen 3 with nearest 3 snaps to 2.
                    if (velocity > MIN_FLING_VELOCITY * density && nearest >= currentScreen) {
                        snapToScreen(currentScreen - 1);
                    } else if (velocity < -MIN_FLING_VELOCITY * density && nearest <= currentScreen) {
                        snapToScreen(currentScreen + 1);
                    } else {
                        // A slow release settles on the closest screen. snapToScreen clamps every
                        // target, so a fling right on screen 0 stays on 0.
                        snapToScreen(nearest);
                    }
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // A cancelled drag snaps back to currentScreen instead of choosing a new
                    // screen.
                    snapToScreen(currentScreen);
                }
                endTouch();
                break;
            default:
                break;
        }
        // Every event is consumed, so the down is kept and the moves that follow arrive here.
        return true;
    }

    /**
     * Called at the end of each gesture, and the next touch event obtains a new tracker.
     */
    private void endTouch() {
        touchState = TOUCH_STATE_REST;
        if (pageVelocityTracker != null) {
            pageVelocityTracker.recycle();
            pageVelocityTracker = null;
        }
    }

    private int getScreenStep() {
        // Without a set childScreenWidth, the step is the first screen's laid-out width, or the
        // view's width when there are no screens.
        if (childScreenWidth > 0) {
            return childScreenWidth;
        }
        View first = getScreen(0);
        return first != null ? first.getWidth() : getWidth();
    }

    /** Clamps to the screens a page can start at; 0 when there are none. */
    private int clampScreen(int index) {
        // Six screens with 3 per page allow starts 0 to 3, and a screensPerPage below 1 counts as
        // 1.
        int last = Math.max(0, getScreenCount() - Math.max(1, screensPerPage));
        return Math.max(0, Math.min(index, last));
    }

    /** Gives the seek bar one point per screen; removed is a child on its way out, or null. */
    private void updateSeekPoints(View removed) {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The parent check leaves out children that are already detached.
            if (child != fadeView && child != removed && child.getParent() == this) {
                count++;
            }
        }
        while (fadeView.getChildCount() > count) {
            // Points are added or trimmed at the end until their count equals the number of
            // screens.
            fadeView.removeViewAt(fadeView.getChildCount() - 1);
        }
        while (fadeView.getChildCount() < count) {
            ImageView point = new ImageView(getContext());
            if (seekPointResource != 0) {
                point.setImageResource(seekPointResource);
            }
            fadeView.addView(point, new LinearLayout.LayoutParams(-2, -2));
        }
        // The current screen is marked again, because new points start unselected.
        markSeekPoint();
    }

    private void updateScreenAlpha() {
        if (screenTransitionType == SCREEN_TRANSITION_NONE) {
            return;
        }
        int step = getScreenStep();
        // Before the first layout there is no step, so no alpha changes.
        if (step <= 0) {
            return;
        }
        int count = getScreenCount();
        for (int i = 0; i < count; i++) {
            // Alpha drops by 0.4 per screen of distance, down to 0.6. At step 1080 and scrollX
            // 540, screens 0 and 1 both get 0.8 and screen 2 gets 0.6.
            float distance = Math.abs(i - (float) getScrollX() / step);
            getChildAt(i).setAlpha(1.0F - 0.4F * Math.min(1.0F, distance));
        }
    }
}
