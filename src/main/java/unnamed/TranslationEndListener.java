/*
 * Pins the toolbar container, and the progress bar when there is one, to their final vertical
 * offset when a show or hide animation stops. It also makes the container visible as the animation
 * starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Leaves the toolbar container fully out of view after hiding, or back in place after showing,
 * also when the animation was cancelled half way.
 */
public final class TranslationEndListener extends AnimatorListenerAdapter {
    public final ToolbarAnimator animator;
    public final boolean hide;

    public TranslationEndListener(ToolbarAnimator animator, boolean hide) {
        this.animator = animator;
        this.hide = hide;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animator.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: with toolbarHeight 120, a hide ends at -120 and a show at 0, whatever offset
        // the update listener last applied.
        float offset = hide ? -animator.toolbarHeight : 0f;
        animator.container.setTranslationY(offset);
        if (animator.progressBar != null) {
            animator.progressBar.setTranslationY(offset);
        }
    }
}
