/*
 * Clears the behavior's currentAnimator when an animation ends, so the
 * HideBottomViewOnScrollBehavior holds no reference to a finished animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class BottomViewAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public BottomViewAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        HideBottomViewOnScrollBehavior target = this.behavior;
        // Android also calls onAnimationEnd after a cancel, so a cancelled animator is cleared
        // here too.
        target.currentAnimator = null;
    }
}
