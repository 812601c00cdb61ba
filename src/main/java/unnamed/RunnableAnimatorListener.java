/*
 * Animator listener that resets its BackPressHandler when an animation is cancelled, and runs
 * optional runnables on start and end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableAnimatorListener extends AnimatorListenerAdapter {
    public final BackPressHandler owner;
    public final Runnable startAction;
    public final Runnable endAction;

    @Override
    public final void onAnimationCancel(Animator animation) {
        owner.reset();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (startAction != null) {
            startAction.run();
        }
    }

    /**
     * This constructor leaves both runnables null, so start and end do nothing and cancel is the
     * only effect.
     */
    public RunnableAnimatorListener(BackPressHandler owner) {
        this.owner = owner;
        this.startAction = null;
        this.endAction = null;
    }
}
