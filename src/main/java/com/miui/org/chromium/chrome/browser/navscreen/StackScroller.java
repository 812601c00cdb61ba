/*
 * Tracks the vertical stack scroll as a fraction of the algorithm's bounds height and moves it
 * back into range. Writes in this class go through setStackScroll, which asks the listening
 * NavScreen to redraw on the next animation frame. animateBoundScroll animates back into
 * [minScroll, maxScroll] with an ObjectAnimator on the "stackScroll" property. clampScroll snaps
 * straight into [minScroll, maxOverScroll].
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import unnamed.StackAlgorithm;
import unnamed.StackScrollAnimListener;
import unnamed.StackScrollUpdateListener;

public final class StackScroller {
    public StackAlgorithm algorithm;
    public ObjectAnimator scrollAnimator;
    public OverScroller overScroller;
    public StackScrollerListener scrollListener;
    public float stackScroll;
    public float targetScroll;

    public StackScroller(Context context, StackAlgorithm stackAlgorithm) {
        this.overScroller = new OverScroller(context);
        this.algorithm = stackAlgorithm;
        // Runs the normal update path with the default value; scrollListener is still null here,
        // so nothing is invalidated.
        setStackScroll(this.stackScroll);
    }

    public final void animateBoundScroll() {
        float f = this.stackScroll;
        StackAlgorithm stackAlgorithm = this.algorithm;
        // Example: with minScroll 0 and maxScroll 1, a scroll of 1.3 targets 1. When the scroll is
        // already in range, the method does nothing.
        float max = Math.max(stackAlgorithm.minScroll, Math.min(stackAlgorithm.maxScroll, f));
        if (Float.compare(max, f) != 0) {
            ObjectAnimator objectAnimator = this.scrollAnimator;
            // If an earlier bounce is still running, the value and the OverScroller position are
            // moved to that bounce's target before it is cancelled.
            if (objectAnimator != null && objectAnimator.isRunning()) {
                setStackScroll(this.targetScroll);
                this.overScroller.startScroll(0, toPixelOffset(this.targetScroll), 0, 0, 0);
            }
            abortScroller();
            ObjectAnimator objectAnimator2 = this.scrollAnimator;
            if (objectAnimator2 != null) {
                // Listeners are removed before cancel so that the old animator's end callbacks do
                // not run for a bounce that was replaced.
                objectAnimator2.removeAllListeners();
                this.scrollAnimator.cancel();
            }
            this.targetScroll = max;
            // The animator finds the public setStackScroll(float) by reflection from the property
            // name, so each frame also triggers a redraw.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "stackScroll", f, max);
            this.scrollAnimator = ofFloat;
            ofFloat.setDuration(225L);
            this.scrollAnimator.setInterpolator(new EaseOutInterpolator());
            this.scrollAnimator.addUpdateListener(new StackScrollUpdateListener(this));
            this.scrollAnimator.addListener(new StackScrollAnimListener(this));
            this.scrollAnimator.start();
        }
    }

    public final void clampScroll() {
        float f = this.stackScroll;
        StackAlgorithm stackAlgorithm = this.algorithm;
        // The upper bound here is maxOverScroll rather than maxScroll, so overscroll up to that
        // limit is kept; any change is applied instantly.
        float max = Math.max(stackAlgorithm.minScroll, Math.min(stackAlgorithm.maxOverScroll, f));
        if (Float.compare(max, f) != 0) {
            setStackScroll(max);
        }
    }

    public final int toPixelOffset(float f) {
        // The result is truncated toward zero: height 800 with scroll 0.25 gives 200, and 0.2512
        // also gives 200.
        return (int) (this.algorithm.bounds.height() * f);
    }

    public final void setStackScroll(float value) {
        this.stackScroll = value;
        StackScrollerListener scrollCallback = this.scrollListener;
        if (scrollCallback != null) {
            NavScreen navScreen = (NavScreen) scrollCallback;
            navScreen.postInvalidateOnAnimation();
        }
    }

    public final void abortScroller() {
        if (!this.overScroller.isFinished()) {
            this.overScroller.abortAnimation();
        }
    }

    public final class EaseOutInterpolator implements Interpolator {
        @Override // android.animation.TimeInterpolator
        public final float getInterpolation(float f) {
            // Cubic ease-out, 1 + (t - 1)^3: fast at first, then slowing to reach 1 at t = 1. For
            // example, t = 0.5 gives 0.875.
            float f2 = f - 1.0f;
            return (f2 * f2 * f2) + 1.0f;
        }
    }

    public interface StackScrollerListener {
    }
}
