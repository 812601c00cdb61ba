/*
 * A FrameLayout that scrolls its first child vertically, handing touch logic to a
 * QuickLinkScrollHelper it creates in its constructor. Touch moves reach overScrollBy, which
 * records whether the call came from a finger so onOverScrolled can damp dragging past an edge,
 * while computeScroll advances the helper's OverScroller on each frame. onScrollChanged arms a 100
 * ms poll that, once the scroll position stops changing, asks the listener page to play its
 * pending enter animation. Measuring lets the child grow taller than the view, stretches a short
 * child to fill it and stores the height as the helper's overscroll limit.
 */
package miui.globalbrowser.homepage.view.quicklink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import miui.globalbrowser.homepage.BrowserQuickLinksPage;

public class QuickLinkScrollView extends FrameLayout {
    public ScrollViewListener scrollListener;
    public final QuickLinkScrollHelper scrollHelper;

    /**
     * Time in ms of the latest scroll change, or -1 when no idle poll is pending.
     */
    public long lastScrollTime = -1;
    /**
     * Re-posts itself every 100 ms until more than 100 ms pass with no scroll change, then marks
     * the poll done and plays the listener page's pending enter animation; the cast needs the
     * listener to be a BrowserQuickLinksPage.
     */
    public final Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public final void run() {
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                lastScrollTime = -1;
                final ScrollViewListener scrollViewListener = scrollListener;
                if (scrollViewListener != null) {
                    getScrollY();
                    BrowserQuickLinksPage quickLinksPage = (BrowserQuickLinksPage) scrollViewListener;
                    if (quickLinksPage.pendingEnterAnimation) {
                        quickLinksPage.playEnterAnimation(false);
                    }
                }
            } else {
                postDelayed(scrollCheckRunnable, 100);
            }
        }
    };
    /**
     * Last scrollY handled; onScrollChanged ignores calls that repeat it.
     */
    public int lastScrollY = Integer.MIN_VALUE;
    /**
     * True while the current overScrollBy call came from a touch, which turns on edge damping in
     * onOverScrolled.
     */
    public boolean overScrollActive = false;

    public interface ScrollViewListener {
    }


    public QuickLinkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scrollHelper = new QuickLinkScrollHelper(getContext(), this);
    }

    /**
     * Flings from the current position within [0, getScrollRange()] with no overshoot, after
     * stopping any running animation.
     */
    public void startFling(int velocityY) {
        QuickLinkScrollHelper helper = scrollHelper;
        if (!helper.scroller.isFinished()) {
            helper.scroller.abortAnimation();
        }
        helper.scroller.fling(helper.scrollView.getScrollX(), helper.getCurrentScrollY(), 1, velocityY, 0, 0, 0, helper.getScrollRange(), 0, 0);
        helper.invalidateScroll();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Long screenshots must not scroll this view themselves
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (element.getClassName().contains("LongScreenshotUtils")) {
                return false;
            }
        }
        // Any other caller is told the view can scroll both ways, whatever its scroll position.
        return true;
    }

    @Override
    public void computeScroll() {
        // Called for each frame drawn: while the scroller runs, moves the view to the scroller's
        // position through overScrollBy with isTouchEvent false, so no drag damping applies, and
        // keeps requesting frames until the scroller is done.
        boolean settled;
        QuickLinkScrollHelper helper = scrollHelper;
        if (helper.scroller.computeScrollOffset()) {
            int currentScrollY = helper.getCurrentScrollY();
            int scrollX = helper.scrollView.getScrollX();
            int currX = helper.scroller.getCurrX();
            int currY = helper.scroller.getCurrY();
            if (!(scrollX == currX && currentScrollY == currY)) {
                helper.scrollView.overScrollBy(currX - scrollX, currY - currentScrollY, scrollX, currentScrollY, 0, helper.getScrollRange(), 0, helper.viewHeight, false);
                QuickLinkScrollView view = helper.scrollView;
                // View.scrollTo may already have reported this change; onScrollChanged drops a
                // repeat of the same scrollY.
                view.onScrollChanged(view.getScrollX(), helper.scrollView.getScrollY(), scrollX, currentScrollY);
            }
            int newScrollY = helper.getCurrentScrollY();
            // Settled means the animation has ended away from 0; content left above the top in
            // mode 2 is then sprung back.
            if (!helper.scroller.isFinished() || newScrollY == 0) {
                settled = false;
            } else {
                helper.onScrollStart();
                settled = true;
            }
            if (settled) {
                if (newScrollY < 0 && helper.animState == 2) {
                    helper.springBackFrom(newScrollY);
                }
            }
            helper.invalidateScroll();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Measures the child with an UNSPECIFIED height (mode 0) sized to the space left after
        // padding and margins, so it can be taller than this view and be scrolled.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int usedHeight = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
        child.measure(childWidthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec) - usedHeight), 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scrollHelper.onInterceptEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Skipped for an UNSPECIFIED height (mode 0), which also leaves viewHeight unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != 0) {
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                int lpHorizontalMargins;
                int lpVerticalMargins;
                // From target SDK 23 on, the child's margins are subtracted too.
                if (getContext().getApplicationInfo().targetSdkVersion >= 23) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lpHorizontalMargins = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin;
                    lpVerticalMargins = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
                } else {
                    lpHorizontalMargins = getPaddingLeft() + getPaddingRight();
                    lpVerticalMargins = getPaddingTop() + getPaddingBottom();
                }
                // Measure the child again so it fills at least the available height.
                int heightAvailableForChild = getMeasuredHeight() - lpVerticalMargins;
                // Example: an 800 px view with 20 px top and bottom padding and no margins leaves
                // 760, so a child measured at 500 is measured again at exactly 760.
                if (child.getMeasuredHeight() < heightAvailableForChild) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, lpHorizontalMargins, lp.width),
                            MeasureSpec.makeMeasureSpec(heightAvailableForChild, MeasureSpec.EXACTLY));
                }
            }
            // The helper uses this as its overscroll limit.
            scrollHelper.viewHeight = getMeasuredHeight();
            return;
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        QuickLinkScrollHelper helper = scrollHelper;
        if (overScrollActive) {
            int currentScrollY = helper.getCurrentScrollY();
            int delta = scrollY - currentScrollY;
            int scrollRange = helper.getScrollRange();
            // Damp the movement the farther it goes past an edge
            if (scrollY < 0) {
                // Only movement further out is damped, by the square of the share of viewHeight
                // not yet used, never below 1%: with viewHeight 1000 at scrollY -250, a drag of
                // -20 gives factor 0.75, and 0.5625 × -20 rounds to -11. Movement back toward the
                // range keeps its full step.
                if (delta < 0) {
                    float factor = 1.0f - (float) Math.min(-scrollY, helper.viewHeight) / helper.viewHeight;
                    scrollY = currentScrollY + Math.round(Math.max(factor * factor, 0.01f) * delta);
                }
            } else if (scrollY > scrollRange) {
                if (delta > 0) {
                    float factor = 1.0f - (float) Math.min(scrollY - scrollRange, helper.viewHeight) / helper.viewHeight;
                    scrollY = currentScrollY + Math.round(Math.max(factor * factor, 0.01f) * delta);
                }
            }
        }
        // View.scrollTo calls onScrollChanged whenever the position actually changes.
        super.scrollTo(scrollX, scrollY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Arms the idle poll only if none is pending, then stamps the time so the poll waits until
        // 100 ms pass with no change.
        if (lastScrollY != t) {
            lastScrollY = t;
            super.onScrollChanged(l, t, oldl, oldt);
            if (lastScrollTime == -1) {
                postDelayed(scrollCheckRunnable, 100);
            }
            QuickLinkScrollHelper helper = scrollHelper;
            if (helper.animState == 4) {
                helper.getCurrentScrollY();
                helper.onScrollStart();
            }
            lastScrollTime = System.currentTimeMillis();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return scrollHelper.handleTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Set before super, which calls onOverScrolled with the new position.
        overScrollActive = isTouchEvent;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * The handler must be a BrowserQuickLinksPage or null, since the helper casts it.
     */
    public void setIQuickLinkTouchHandler(QuickLinkScrollHelper.QuickLinkTouchHandler handler) {
        scrollHelper.touchHandler = handler;
    }

    /**
     * scrollCheckRunnable casts this listener to BrowserQuickLinksPage.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        scrollListener = scrollViewListener;
    }
}
