package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Starts the new tab's scale-in in the overview's portrait grid once the scroll to its page has ended.
 */
public final class PortraitGridAnimStarter extends AnimatorListenerAdapter {
    public final AnimatorSet next;

    public PortraitGridAnimStarter(AnimatorSet next) {
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
