/*
 * Removes all Animator listeners, this one included, once the animation ends. Update listeners are
 * not affected by removeAllListeners.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miui.org.chromium.chrome.browser.navscreen.StackScroller;

/**
 * Detaches the listeners of the scroller's bound-scroll animation once it has ended.
 */
public final class StackScrollAnimListener extends AnimatorListenerAdapter {
    public final StackScroller scroller;

    public StackScrollAnimListener(StackScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeAllListeners();
    }
}
