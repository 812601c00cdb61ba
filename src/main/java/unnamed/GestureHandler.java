/*
 * Turns raw touch events into drag, fling and pinch actions on a zoomable image. onTouchEvent
 * follows one active pointer and its last position, and promotes a touch to a drag once it passes
 * the touch slop. On each dragging move it translates the Gesture listener's image matrix and
 * decides whether the parent may intercept. On release it measures velocity and, above the minimum
 * fling velocity, starts a FlingRunnable over the image's display rect. Pinch scaling comes from
 * the ScaleGestureDetector callback, which forwards finite scale factors with their focus point.
 * The listener is cast to Gesture, so it must be a Gesture instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class GestureHandler
{
    public final ScaleGestureDetector scaleDetector;
    public final float minFlingVelocity;
    public final float touchSlop;
    public Listener2 listener;
    /**
     * Id of the pointer being followed, or -1 when no touch is active.
     */
    public int activePointerId;
    /**
     * Index of that pointer in the latest event, refreshed at the end of every onTouchEvent call;
     * it is -1 when the id is absent from the event.
     */
    public int activePointerIndex;
    /**
     * Obtained on down and recycled on up or cancel, so it is null between gestures.
     */
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    /**
     * Position at the last handled point. It is only updated while dragging, so before the slop is
     * passed, deltas keep measuring from the down position.
     */
    public float lastX;
    public float lastY;
    
    public GestureHandler(final Context context, final Listener2 listener) {
        this.activePointerId = -1;
        this.activePointerIndex = 0;
        final ViewConfiguration value = ViewConfiguration.get(context);
        // Both thresholds are scaled to the device density, so they are in pixels.
        this.minFlingVelocity = value.getScaledMinimumFlingVelocity();
        this.touchSlop = value.getScaledTouchSlop();
        this.listener = listener;
        final android.view.ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new android.view.ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
                final float initialScaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor is dropped; returning false lets the detector keep
                // accumulating until a usable factor arrives.
                if (Float.isNaN(initialScaleFactor) || Float.isInfinite(initialScaleFactor)) {
                    return false;
                }
                ((Gesture)GestureHandler.this.listener).onScale(initialScaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                return true;
            }
            
            @Override
            public final boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
                // Accepting every scale start lets each pinch reach onScale.
                return true;
            }
            
            @Override
            public final void onScaleEnd(final ScaleGestureDetector scaleGestureDetector) {
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
    }
    
    public final void onTouchEvent(final MotionEvent motionEvent) {
        // The low byte is the action: 0 is down, 1 up, 2 move, 3 cancel, and 6 a non-primary
        // pointer going up.
        final int actionMasked = motionEvent.getAction() & 0xFF;
        float n = 0.0f;
        float n2 = 0.0f;
        switch (actionMasked) {
            case 0: {
                // A new gesture always starts by following the first pointer.
                this.activePointerId = motionEvent.getPointerId(0);
                if ((this.velocityTracker = VelocityTracker.obtain()) != null) {
                    this.velocityTracker.addMovement(motionEvent);
                }
                // If the stored index does not fit this event, getX throws and the first-pointer
                // coordinate is used instead; every coordinate read below uses the same fallback.
                try {
                    n = motionEvent.getX(this.activePointerIndex);
                }
                catch (Exception ex) {
                    n = motionEvent.getX();
                }
                this.lastX = n;
                try {
                    n2 = motionEvent.getY(this.activePointerIndex);
                }
                catch (Exception ex2) {
                    n2 = motionEvent.getY();
                }
                this.lastY = n2;
                // Each new touch must pass the slop again before it drags.
                this.isDragging = false;
                break;
            }
            case 2: {
                try {
                    n = motionEvent.getX(this.activePointerIndex);
                }
                catch (Exception ex3) {
                    n = motionEvent.getX();
                }
                float n3 = 0.0f;
                Label_0168: {
                    try {
                        n3 = motionEvent.getY(this.activePointerIndex);
                        break Label_0168;
                    }
                    catch (Exception ex4) {}
                    n3 = motionEvent.getY();
                }
                final float n4 = n - this.lastX;
                final float n5 = n3 - this.lastY;
                if (!this.isDragging) {
                    // The slop test uses straight-line distance. With a slop of 16, a delta of (9,
                    // 12) gives 15 and stays a tap, while (12, 16) gives 20 and starts a drag that
                    // lasts until the next down.
                    this.isDragging = (Math.sqrt(n4 * n4 + n5 * n5) >= this.touchSlop);
                }
                if (this.isDragging) {
                    final Gesture gesture = (Gesture)this.listener;
                    // No translation happens while a pinch is in progress, but lastX and lastY
                    // still advance, so movement made during the pinch is discarded, not applied
                    // later.
                    if (!gesture.imageView.gestureHandler.scaleDetector.isInProgress()) {
                        gesture.imageView.translateMatrix.postTranslate(n4, n5);
                        gesture.imageView.updateImageMatrix();
                        ViewParent parent = gesture.imageView.view.getParent();
                        // When the image is scrollable, not pinching and not locked, the parent
                        // may intercept in mode 2 always, in mode 0 on a rightward move of at
                        // least 1 pixel, and in mode 1 on a leftward move of at least 1 pixel;
                        // otherwise nothing is requested. In the other branch the parent is told
                        // not to intercept, which keeps the drag in this view.
                        if (gesture.imageView.scrollable && !gesture.imageView.gestureHandler.scaleDetector.isInProgress() && !gesture.imageView.locked) {
                            final int scrollMode = gesture.imageView.scrollMode;
                            if (scrollMode == 2 || (scrollMode == 0 && n4 >= 1.0f) || (scrollMode == 1 && n4 <= -1.0f)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                        else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Reached only while dragging, which is why pre-slop deltas accumulate from
                    // the down point.
                    this.lastX = n;
                    this.lastY = n3;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(motionEvent);
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                this.activePointerId = -1;
                // A fling is only considered for a gesture that became a drag.
                if (this.isDragging && this.velocityTracker != null) {
                    try {
                        n = motionEvent.getX(this.activePointerIndex);
                    }
                    catch (Exception ex5) {
                        n = motionEvent.getX();
                    }
                    this.lastX = n;
                    try {
                        n2 = motionEvent.getY(this.activePointerIndex);
                    }
                    catch (Exception ex6) {
                        n2 = motionEvent.getY();
                    }
                    this.lastY = n2;
                    this.velocityTracker.addMovement(motionEvent);
                    // Units of 1000 give velocity in pixels per second, matching the scaled
                    // minimum fling velocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    final float xVelocity = this.velocityTracker.getXVelocity();
                    final float yVelocity = this.velocityTracker.getYVelocity();
                    // The faster axis decides: with a minimum of 50, velocities (-40, 120) qualify
                    // because 120 ≥ 50.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        final Gesture gesture2 = (Gesture)this.listener;
                        gesture2.imageView.flinger = gesture2.imageView.new FlingRunnable(gesture2.imageView.view.getContext());
                        final ImageZoomer.FlingRunnable flinger = gesture2.imageView.flinger;
                        final int n6 = gesture2.imageView.view.getWidth() - gesture2.imageView.view.getPaddingLeft() - gesture2.imageView.view.getPaddingRight();
                        final int n7 = gesture2.imageView.view.getHeight() - gesture2.imageView.view.getPaddingTop() - gesture2.imageView.view.getPaddingBottom();
                        // The scroller runs over scroll offsets, which are the negation of the
                        // display rect's position, so the velocities are negated too.
                        final int n8 = (int)-xVelocity;
                        final int n9 = (int)-yVelocity;
                        final RectF displayRect = flinger.imageView.getDisplayRect();
                        if (displayRect != null) {
                            // The start offset on each axis is the negated rect edge; for example,
                            // left = -100 gives a start of 100.
                            final int round = Math.round(-displayRect.left);
                            int round2;
                            int round3;
                            // If the image is wider than the padded view, the offset may range
                            // from 0 to the overflow, so width 1500 in a 1000-pixel view gives
                            // 0..500. Otherwise min and max both equal the start, which pins that
                            // axis.
                            if (n6 < displayRect.width()) {
                                round2 = Math.round(displayRect.width() - n6);
                                round3 = 0;
                            }
                            else {
                                round2 = round;
                                round3 = round;
                            }
                            final int round4 = Math.round(-displayRect.top);
                            int round5;
                            int round6;
                            if (n7 < displayRect.height()) {
                                round5 = Math.round(displayRect.height() - n7);
                                round6 = 0;
                            }
                            else {
                                round5 = round4;
                                round6 = round4;
                            }
                            flinger.lastX = round;
                            flinger.lastY = round4;
                            // The scroller starts unless both axes sit at their max, which
                            // includes the case where neither axis overflows.
                            if (round != round2 || round4 != round5) {
                                flinger.scroller.fling(round, round4, n8, n9, round3, round2, round6, round5, 0, 0);
                            }
                        }
                        // The runnable is posted even when the display rect is null or no fling
                        // was started.
                        gesture2.imageView.view.post((Runnable)gesture2.imageView.flinger);
                    }
                }
                // Recycled after every up, whether or not a fling started, so no tracker carries
                // over into the next gesture.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
            case 3: {
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            }
            case 6: {
                // Bits 8–15 of the action hold the index of the pointer that went up.
                final int n10 = (motionEvent.getAction() & 0xFF00) >> 8;
                if (motionEvent.getPointerId(n10) == this.activePointerId) {
                    // If the followed pointer lifted, switch to another one: index 1 when pointer
                    // 0 lifted, otherwise index 0. Deltas restart from its position so the image
                    // does not jump.
                    final int index = (n10 == 0) ? 1 : 0;
                    this.activePointerId = motionEvent.getPointerId(index);
                    this.lastX = motionEvent.getX(index);
                    this.lastY = motionEvent.getY(index);
                    break;
                }
                break;
            }
        }
        // After every event the index is looked up again for the current id, using id 0 when none
        // is active; findPointerIndex gives -1 for an absent id, and the coordinate fallbacks
        // above handle that.
        int activePointerId = this.activePointerId;
        if (activePointerId == -1) {
            activePointerId = 0;
        }
        this.activePointerIndex = motionEvent.findPointerIndex(activePointerId);
    }
}
