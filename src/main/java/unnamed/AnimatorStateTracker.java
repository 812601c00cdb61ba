/*
 * Keeps a list of state entries, each pairing an int array with a ValueAnimator, and clears
 * runningAnimator when that same animator ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorStateTracker {

    public final ArrayList<StateEntry> states = new ArrayList<>();
    /**
     * Set from outside this class; the end listener resets it to null only when the animator that
     * ended is this exact instance.
     */
    public ValueAnimator runningAnimator = null;

    public final AnimatorListenerAdapter animatorEndListener =
            new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    if (runningAnimator == animator) {
                        runningAnimator = null;
                    }
                }
            };

    /**
     * Attaches the one shared end listener to each added animator before storing the entry, so any
     * of them ending can clear runningAnimator.
     */
    public final void addState(int[] specs, ValueAnimator valueAnimator) {
        StateEntry stateSpec = new StateEntry(specs, valueAnimator);
        valueAnimator.addListener(animatorEndListener);
        states.add(stateSpec);
    }

    public static final class StateEntry {
        public StateEntry(int[] specs, ValueAnimator valueAnimator) {
        }
    }
}
