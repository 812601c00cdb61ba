/*
 * Passes each animated value to StackScroller.setStackScroll. The animator must produce Float
 * values (e.g. built with ofFloat), or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.navscreen.StackScroller;

/**
 * Moves the tab stack to each value of the scroller's bound-scroll animation.
 */
public final class StackScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StackScroller scroller;

    public StackScrollUpdateListener(StackScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scroller.setStackScroll((Float) animation.getAnimatedValue());
    }
}
