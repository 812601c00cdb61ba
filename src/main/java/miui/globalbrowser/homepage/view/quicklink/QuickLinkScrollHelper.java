/*
 * Turns raw touch events from QuickLinkScrollView into vertical scrolling, flings and spring-backs
 * of that view's first child. The view forwards onInterceptTouchEvent to onInterceptEvent and
 * onTouchEvent to handleTouchEvent. On a down, updateOrientation stores an orientation code in
 * scrollState, and the first move past the touch slop turns that code into a mode in animState
 * through updateScrollState. Later moves go through scrollByDelta, which calls the view's
 * overScrollBy. The lift goes through handleRelease, which starts a fling or spring-back on the
 * shared OverScroller that the view's computeScroll then advances frame by frame, with viewHeight
 * from the view's onMeasure limiting how far content may overshoot.
 */
package miui.globalbrowser.homepage.view.quicklink;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import miui.globalbrowser.homepage.BrowserQuickLinksPage;

/**
 * Holds the scroller, pointer and mode state shared with its QuickLinkScrollView, which reads and
 * writes these public fields directly.
 */
public final class QuickLinkScrollHelper {
    /**
     * Scaled for screen density by ViewConfiguration, in pixels per second; a release at or below
     * minFlingVelocity springs back instead of flinging, and maxFlingVelocity caps the tracked
     * velocity.
     */
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    /**
     * Pixels a finger must travel from initialY before a gesture starts scrolling; that distance
     * is then subtracted from the move so the content does not jump.
     */
    public final float touchSlop;
    /**
     * Set through QuickLinkScrollView.setIQuickLinkTouchHandler; onScrollStart and
     * updateOrientation cast it to BrowserQuickLinksPage.
     */
    public QuickLinkTouchHandler touchHandler;
    public final OverScroller scroller;
    /**
     * Obtained on a down in onInterceptEvent and recycled on up or cancel; handleRelease reads it,
     * so it has to be live when a release arrives.
     */
    public VelocityTracker velocityTracker;
    public final QuickLinkScrollView scrollView;

    /**
     * Measured height of the view, written by QuickLinkScrollView.onMeasure and used as the
     * furthest the content may be dragged or flung past an edge.
     */
    public int viewHeight;
    /**
     * initialY is where the gesture went down and serves the slop test; lastY is the previous move
     * position and gives the per-move step once scrolling has begun.
     */
    public int initialY;
    public int lastY;
    /**
     * -1 means no pointer is followed, so move events are ignored until a down or pointer-down
     * sets an id.
     */
    public int activePointerId = -1;
    /**
     * Value onInterceptEvent returns; true makes the view take the gesture away from its children.
     */
    public boolean touchHandled = false;

    public interface QuickLinkTouchHandler {
    }

    /**
     * Orientation code from updateOrientation (10 portrait, 11 landscape), reset to 0 at the end
     * of a gesture.
     */
    public int scrollState = 0;
    public final Context context;

    /**
     * Scroll mode of the current gesture, 0 until the slop is crossed; scrollByDelta,
     * handleRelease and flingWithVelocity branch on it.
     */
    public int animState = 0;


    /**
     * Setting overscroll mode to OVER_SCROLL_ALWAYS keeps View.overScrollBy from zeroing the
     * overscroll limit, so content can be dragged past its edges even when it is shorter than the
     * view.
     */
    public QuickLinkScrollHelper(Context context, QuickLinkScrollView scrollView) {
        this.context = context;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.scrollView = scrollView;
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        scroller = new OverScroller(context);
    }

    /**
     * Picks the gesture's mode from scrollState once the slop is crossed: portrait 10 gives mode 9
     * and landscape 11 gives mode 10. pullDistance is the slop-trimmed delta, positive when the
     * finger moved up; for scrollState 0 or any unlisted value the current animState is kept.
     */
    public void updateScrollState(int pullDistance) {
        int newAnimState;
        switch (scrollState) {
            case 1:
                newAnimState = 1;
                break;
            case 2:
                if (pullDistance > 0) {
                    newAnimState = 2;
                } else {
                    newAnimState = 3;
                }
                break;
            case 3:
                if (pullDistance < 0) {
                    final int currentScroll = getCurrentScrollY();
                    onScrollStart();
                    if (currentScroll > 0) {
                        newAnimState = 4;
                    } else {
                        newAnimState = 2;
                    }
                } else {
                    newAnimState = 4;
                }
                break;
            case 4:
                newAnimState = 5;
                break;
            case 5:
                newAnimState = 6;
                break;
            case 6:
                newAnimState = 7;
                break;
            case 7:
                newAnimState = 8;
                break;
            case 10:
                newAnimState = 9;
                break;
            case 11:
                newAnimState = 10;
                break;
            default:
                newAnimState = animState;
        }
        animState = newAnimState;
    }

    /**
     * Called on up or cancel: reads the active pointer's velocity and settles the content
     * according to animState. Modes 1, 5, 9 and 10 go straight to flingWithVelocity. A release
     * while animState is still 0, as after a tap, matches no case and leaves the content where it
     * is.
     */
    public void handleRelease() {
        int currentScroll = getCurrentScrollY();

        VelocityTracker velocityTracker = this.velocityTracker;
        // Units of 1000 give pixels per second, the same units as the ViewConfiguration limits,
        // and the result is capped at maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
        switch (animState) {
            case 1:
            case 9:
            case 10:
                flingWithVelocity(initialVelocity);
                break;
            case 2:
                int currentScrollY = getCurrentScrollY();
                onScrollStart();
                // Content pulled above the top (negative scrollY) is sent back to 0.
                if (currentScrollY < 0) {
                    springBackFrom(currentScrollY);
                    break;
                }
                if (currentScrollY != 0) {
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        int height = 0;
                        int scrollRange = 0;
                        int duration = 450;
                        float ratio = ((float) Math.abs(scrollRange - currentScrollY)) / ((float) height);
                        duration = (int) (ratio * ((float) duration));
                        int minDurationMs = 250;
                        int finalDuration = Math.max(duration, minDurationMs);
                        scroller.startScroll(0, currentScrollY, 0, scrollRange - currentScrollY, finalDuration);
                        invalidateScroll();
                        break;
                    } else {
                        springBackFrom(currentScrollY);
                        break;
                    }
                }
                break;
            case 3:
                // Content above the top springs back to 0; anywhere else mode 3 leaves it in
                // place.
                if (currentScroll < 0) {
                    springBackFrom(currentScroll);
                    break;
                }
                break;
            case 4:
            case 6:
            case 7:
            case 8:
                onScrollStart();
                flingWithVelocity(initialVelocity);
                this.scrollView.getChildAt(0).getPaddingTop();
                break;
            case 5:
                flingWithVelocity(initialVelocity);
                break;
        }
    }

    /**
     * Settles the content after a release. A slow release, or one moving back toward the range
     * while the content lies outside it, springs back into [0, getScrollRange()]. Otherwise the
     * velocity is negated, because a finger moving down (positive) must lower scrollY, and the
     * scroller flings within that range.
     */
    public void flingWithVelocity(int initialVelocity) {
        int currentScroll = getCurrentScrollY();
        int minScroll = 0;
        int maxScroll = getScrollRange();

        if (Math.abs(initialVelocity) <= minFlingVelocity) {
            if (scroller.springBack(0, currentScroll, 0, 0, minScroll, maxScroll)) {
                invalidateScroll();
            }
        } else if ((initialVelocity > 0 && currentScroll < minScroll) || (initialVelocity < 0 && currentScroll > maxScroll)) {
            if (scroller.springBack(0, currentScroll, 0, 0, minScroll, maxScroll)) {
                invalidateScroll();
            }
        } else {
            initialVelocity = -initialVelocity;
            if (scrollView.getChildCount() > 0) {
                boolean shouldScroll;
                // No fling when already at the top moving up or at the bottom moving down.
                if ((getCurrentScrollY() <= minScroll && initialVelocity <= 0) || (getCurrentScrollY() >= getScrollRange() && initialVelocity >= 0)) {
                    shouldScroll = false;
                } else {
                    shouldScroll = true;
                }
                if (shouldScroll) {
                    boolean skipFling = false;
                    if (animState == 4) {
                        int oldY = getCurrentScrollY();

                        onScrollStart();
                        // No fling towards the top while not scrolled down
                        skipFling = (oldY <= 0 && initialVelocity < 0);
                    }
                    if (!skipFling) {
                        // Max Y is the child height minus the view height inside its vertical
                        // padding, the same value getScrollRange computes.
                        int visibleHeight = scrollView.getHeight() - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                        int bottom = scrollView.getChildAt(0).getHeight();
                        // Overshoot past an edge grows with speed: with maxFlingVelocity 8000 and
                        // velocity 4000, velScale is 4000 / 40000 = 0.1, so the content may
                        // overshoot a tenth of viewHeight; the cap at 1 keeps it within
                        // viewHeight.
                        float velScale = Math.abs((float) initialVelocity / (5 * maxFlingVelocity));
                        if (velScale > 1) {
                            velScale = 1;
                        }
                        scroller.fling(scrollView.getScrollX(), currentScroll, 1,
                                initialVelocity, 0, 0, 0, Math.max(0, bottom - visibleHeight), 0, Math.round(velScale * viewHeight));
                        invalidateScroll();
                    }
                }
            }
        }
        // Clearing the pointer makes the remaining moves of this gesture be ignored until a new
        // down.
        activePointerId = -1;
    }

    /**
     * Maximum scrollY, never below 0. Example: a 2000 px child in an 800 px view with 20 px top
     * and bottom padding gives 2000 - 760 = 1240; with no child it is 0.
     */
    public int getScrollRange() {
        if (scrollView.getChildCount() > 0) {
            int height = scrollView.getChildAt(0).getHeight();

            int height2 = scrollView.getHeight();
            int top = height2 - scrollView.getPaddingBottom();
            int viewHeight = top - scrollView.getPaddingTop();
            return Math.max(0, height - viewHeight);
        }
        return 0;
    }

    public int getCurrentScrollY() {
        return scrollView.getScrollY();
    }

    /**
     * Asks for another frame so QuickLinkScrollView.computeScroll advances the scroller.
     */
    public void invalidateScroll() {
        scrollView.postInvalidateOnAnimation();
    }

    /**
     * The cast needs touchHandler to be a BrowserQuickLinksPage or null; any other handler makes
     * every caller throw ClassCastException.
     */
    public void onScrollStart() {
        BrowserQuickLinksPage quickLinksPage = (BrowserQuickLinksPage) touchHandler;
    }

    /**
     * Moves the content by deltaY pixels (positive toward the bottom) through the view's
     * overScrollBy with isTouchEvent true, so QuickLinkScrollView.onOverScrolled damps the part
     * beyond an edge, which may reach viewHeight past 0 or getScrollRange(). Returns true for
     * every listed mode, which lets the view claim the gesture, and false for mode 0 or any
     * unlisted mode.
     */
    public boolean scrollByDelta(int deltaY) {
        boolean scrollHandled = false;
        int bottomEdgeOffset = 0;
        int overScrollBottom = 0;
        int oldX = this.scrollView.getScrollX();
        int oldY = getCurrentScrollY();
        // Needs a child at index 0; with none, getChildAt returns null and this line throws.
        int topEdgeOffset = this.scrollView.getChildAt(0).getPaddingTop();
        int newY = oldY + deltaY;
        onScrollStart();
        switch (animState) {
            case 2:
                // Half of deltaY rounded up: 7 gives 7 - 3 = 4 and -7 gives -7 - (-4) = -3.
                int pullDeltaY = deltaY - (deltaY >> 1);
                int newPullY = oldY + pullDeltaY;
                if (newPullY < 0 && newPullY > 0) {
                    bottomEdgeOffset = newPullY;
                }
                if (bottomEdgeOffset != oldY) {
                    scrollView.overScrollBy(oldX, bottomEdgeOffset - oldY, 0,
                            oldY, 0, getScrollRange(), 0,
                            viewHeight, true);
                }
                scrollHandled = true;
                break;
            case 3:
                // Mode 3 clamps the target at 0, so the content can move within the top overscroll
                // but not scroll down into the list.
                if (newY > 0) {
                    newY = 0;
                }
                if (newY != oldY) {
                    scrollView.overScrollBy(oldX, newY - oldY, 0,
                            oldY, 0, getScrollRange(), 0,
                            viewHeight, true);
                }
                scrollHandled = true;
                break;
            case 4:
            case 6:
            case 7:
            case 8:
                if (newY != oldY) {
                    overScrollBottom = oldY < 0 ? viewHeight : viewHeight - 0;
                    scrollView.overScrollBy(oldX, newY - oldY, 0, oldY, 0, getScrollRange(), 0, overScrollBottom, true);
                }
                scrollHandled = true;
                break;
            case 1:
            case 5:
            case 9:
            case 10:
                if (newY != oldY) {
                    scrollView.overScrollBy(oldX, newY - oldY, 0,
                            oldY, 0, getScrollRange(), 0,
                            viewHeight, true);
                }
                scrollHandled = true;
                break;
        }
        return scrollHandled;
    }

    /**
     * Runs on every down, so a rotation between gestures sets the mode of the next drag.
     */
    public void updateOrientation() {
        BrowserQuickLinksPage quickLinksPage = (BrowserQuickLinksPage) touchHandler;
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape) {
            scrollState = 11;
        } else {
            scrollState = 10;
        }
    }

    /**
     * Called for each event before the children see it; returning true takes the rest of the
     * gesture. Once a move passes the slop while animState is 0, scrollByDelta moves the content
     * and its true result is returned, so the view takes over from that move.
     */
    public boolean onInterceptEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A down during a running fling stops it and claims the gesture at once, keeping
                // the previous animState so handleTouchEvent scrolls by each move without a new
                // slop test; otherwise the modes are reset for a fresh gesture.
                scroller.computeScrollOffset();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    touchHandled = true;
                } else {
                    scrollState = 0;
                    animState = 0;
                    touchHandled = false;
                }

                lastY = Math.round(ev.getY());
                initialY = lastY;
                activePointerId = ev.getPointerId(0);

                updateOrientation();

                // One tracker is reused across gestures: cleared here and recycled on up or
                // cancel.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves before a down has set the pointer, or after a fling has cleared it, are
                // ignored.
                if (activePointerId == -1) {
                    break;
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                int y = Math.round(ev.getY(pointerIndex));
                int x = Math.round(ev.getX(pointerIndex));
                if (animState == 0) {
                    int delta = initialY - y;
                    if (Math.abs(delta) > touchSlop) {
                        // Trimmed by the slop so scrolling starts from the slop edge: with slop 8
                        // and the finger 20 px above initialY, delta 20 becomes 12, and -20
                        // becomes -12.
                        delta = delta > 0 ? (int) (delta - touchSlop)
                                : (int) (delta + touchSlop);
                        updateScrollState(delta);
                        touchHandled = scrollByDelta(delta);
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        }
                        velocityTracker.addMovement(ev);
                    }
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // End of gesture: modes and tracker are reset so the next down starts clean.
                scrollState = 0;
                animState = 0;
                touchHandled = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                touchHandled = false;
                break;
        }
        return touchHandled;
    }

    /**
     * When the followed pointer lifts, the other of the first two pointers is followed instead,
     * and lastY is reset to its position so the next step does not jump; lifting any other pointer
     * changes nothing.
     */
    public void handlePointerUp(MotionEvent ev) {
        int newPointerIndex;
        int ptrIndex = ((ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerId = ev.getPointerId(ptrIndex);
        if (pointerId == activePointerId) {
            if (ptrIndex == 0) {
                newPointerIndex = 1;
            } else {
                newPointerIndex = 0;
            }
            lastY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Handles the gesture once this view owns it; returns true unless scrollByDelta returned false
     * for the current move.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        boolean eventConsumed = true;
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Each event goes to the tracker first, so the up event's position counts toward the
        // release velocity.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = Math.round(ev.getY());
                initialY = lastY;
                activePointerId = ev.getPointerId(0);
                updateOrientation();
                break;
            // A newly placed finger becomes the followed pointer.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                lastY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    break;
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                int y = Math.round(ev.getY(pointerIndex));
                int x = Math.round(ev.getX(pointerIndex));
                if (animState == 0) {
                    int delta = initialY - y;
                    if (Math.abs(delta) > touchSlop) {
                        delta = delta > 0 ? (int) (delta - touchSlop)
                                : (int) (delta + touchSlop);
                        updateScrollState(delta);
                        eventConsumed = scrollByDelta(delta);
                        // Clearing the tracker at the slop crossing bases the release velocity
                        // only on movement from here on.
                        velocityTracker.clear();
                    }
                } else {
                    // Once a mode is set, each move scrolls by the step since the previous move.
                    eventConsumed = scrollByDelta(lastY - y);
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel settles the content like a release, then also resets the modes, which an
                // up leaves for the next down to handle.
                handleRelease();
                scrollState = 0;
                animState = 0;
                touchHandled = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                handleRelease();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return eventConsumed;
    }

    /**
     * Stops any animation and springs from scrollY back to 0, since the bounds are both 0; no
     * frame is requested when the scroller reports nothing to do, as when scrollY is already 0.
     */
    public void springBackFrom(int scrollY) {
        onScrollStart();
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        if (scroller.springBack(0, scrollY, 0, 0, 0, 0)) {
            invalidateScroll();
        }
    }
}
