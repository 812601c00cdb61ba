package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Starts the new tab's scale-in in the overview's paged stack once the scroll to its page has ended.
 */
public final class PaveAnimStarter extends AnimatorListenerAdapter {
    public final AnimatorSet next;

    public PaveAnimStarter(AnimatorSet next) {
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
