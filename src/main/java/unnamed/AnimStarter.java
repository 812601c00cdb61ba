/*
 * Starts a held AnimatorSet when the animator it listens to ends, chaining one animation after the
 * other.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Starts the new tab's scale-in in the tab overview (any of its layouts) once the scroll to its
 * page has ended.
 */
public final class AnimStarter extends AnimatorListenerAdapter {
    public final AnimatorSet next;

    public AnimStarter(AnimatorSet next) {
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, because the framework calls onAnimationEnd then too.
        next.start();
    }
}
