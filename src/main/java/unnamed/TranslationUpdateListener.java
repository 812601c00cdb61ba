/*
 * Applies each frame's offset to the toolbar container and the optional progress bar so the two
 * move together. TranslationEndListener then sets the final offset.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the toolbar container and the progress bar up by the animated offset (0 down to minus
 * the toolbar height when hiding).
 */
public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ToolbarAnimator animator;

    public TranslationUpdateListener(ToolbarAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; a float-valued
        // animator would throw ClassCastException here.
        float offset = (Integer) valueAnimator.getAnimatedValue();
        animator.container.setTranslationY(offset);
        if (animator.progressBar != null) {
            animator.progressBar.setTranslationY(offset);
        }
    }
}
