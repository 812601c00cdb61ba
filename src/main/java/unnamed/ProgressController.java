/*
 * Holds the bar, an animator and the last simulated value. The shared update listener maps the
 * animator's value onto the range 0 to MAX_SIMULATE_PROGRESS and pushes it to the bar.
 */
package unnamed;

import android.animation.ValueAnimator;

import miui.globalbrowser.ui.loadprogressbar.progressview.ToolbarProgressBar;

/**
 * Simulated progress of a FlexibleProgressBar: at a load's start the bar runs quickly up to 85%
 * (simulateAnimator, 0 to 1 over the run), after which only the page's own progress moves it.
 */
public final class ProgressController implements ILoadProgressBarController {
    public static final float MAX_SIMULATE_PROGRESS = 0.85f;

    public ToolbarProgressBar progressBar;
    public ValueAnimator simulateAnimator;
    public float simulateProgress;

    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // The animated value is scaled, so 0.5 gives 0.425 and 1 gives 0.85.
            simulateProgress = MAX_SIMULATE_PROGRESS * (Float) animator.getAnimatedValue();
            progressBar.applyProgress(simulateProgress);
            // The bar counts as simulating until the animation reaches its final fraction.
            progressBar.simulating = animator.getAnimatedFraction() < 1f;
        }
    };
}
