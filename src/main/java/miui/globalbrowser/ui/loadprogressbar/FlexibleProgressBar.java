/*
 * A toolbar progress bar that hands its simulated-load logic to a ProgressController, which
 * setController links back to this bar. startSimulate runs a short animation for fast early
 * progress, updateProgress lets real progress take over only once it passes 0.85, and stopLoading
 * cancels the animation. Each of these three methods needs a controller first, throws
 * RuntimeException without one, and casts it to ProgressController.
 */
package miui.globalbrowser.ui.loadprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import miui.globalbrowser.ui.loadprogressbar.progressview.ToolbarProgressBar;

import unnamed.ILoadProgressBarController;
import unnamed.Logger;
import unnamed.ProgressController;

public class FlexibleProgressBar extends ToolbarProgressBar {
    /**
     * Set only through setController. The cast there makes any other ILoadProgressBarController
     * implementation fail with ClassCastException.
     */
    public ILoadProgressBarController controller;

    public FlexibleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
    }

    @Override
    public final void setProgress(float progress) {
        super.setProgress(progress);
    }

    public void setController(ILoadProgressBarController loadController) {
        this.controller = loadController;
        ((ProgressController) loadController).progressBar = this;
    }

    public final void startSimulate() {
        ILoadProgressBarController loadController = this.controller;
        if (loadController == null) {
            throw new RuntimeException("Controller is Null and FlexibleProgressBar must work with a ILoadProgressBarController. You may try ToolbarProgressBar that work without a Controller.");
        }
        ProgressController progressController = (ProgressController) loadController;
        ToolbarProgressBar progressBar = progressController.progressBar;
        // A stopped bar gets no simulation at all.
        if (!progressBar.stopped) {
            ((FlexibleProgressBar) progressBar).resetProgress();
            ValueAnimator runningAnimator = progressController.simulateAnimator;
            // A run still in progress is cancelled and its progress set to zero, so the new run
            // starts from 0.
            if (runningAnimator != null && runningAnimator.isStarted()) {
                runningAnimator.cancel();
                progressController.simulateProgress = 0.0f;
            }
            // The animator is built once and then reused: 500 ms, values 0 to 1,
            // accelerate-decelerate, reporting to the controller's update listener.
            if (progressController.simulateAnimator == null) {
                progressController.simulateAnimator = new ValueAnimator();
                progressController.simulateAnimator.setDuration(500L);
                progressController.simulateAnimator.setFloatValues(0.0f, 1.0f);
                progressController.simulateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                progressController.simulateAnimator.addUpdateListener(progressController.animatorUpdateListener);
            }
            progressController.simulateAnimator.start();
        }
    }

    public final void stopLoading(boolean success) {
        ILoadProgressBarController loadController = this.controller;
        if (loadController == null) {
            throw new RuntimeException("Controller is Null and FlexibleProgressBar must work with a ILoadProgressBarController. You may try ToolbarProgressBar that work without a Controller.");
        }
        ProgressController progressController = (ProgressController) loadController;
        if (progressController.simulateAnimator != null) {
            progressController.simulateAnimator.cancel();
        }
        // Set to zero even when no animator exists, so the next updateProgress compares against 0.
        progressController.simulateProgress = 0.0f;
        // The success flag is passed to setIndeterminate unchanged.
        progressController.progressBar.setIndeterminate(success);
    }

    public final void updateProgress(float progress) {
        ILoadProgressBarController loadController = this.controller;
        if (loadController == null) {
            throw new RuntimeException("Controller is Null and FlexibleProgressBar must work with a ILoadProgressBarController. You may try ToolbarProgressBar that work without a Controller.");
        }
        ProgressController progressController = (ProgressController) loadController;
        // For example, with simulateProgress 0.3: 0.2 is ignored, 0.5 falls through to the last
        // branch and leaves the animation running, and 0.9 exceeds 0.85 by more than 0.001, so the
        // animation stops and 0.9 is shown.
        if (progress <= progressController.simulateProgress) {
            Logger.d("SimulateFastLoad", "setProgress progress <= mSimulateProgress return.");
        } else if (progress - 0.85f > 0.001d) {
            Logger.d("SimulateFastLoad", "setProgress progress > MAX_SIMULATE_PROGRESS stopSimulate.");
            if (progressController.simulateAnimator != null) {
                progressController.simulateAnimator.cancel();
            }
            progressController.simulateProgress = 0.0f;
            progressController.progressBar.setProgress(progress);
        } else {
            Logger.d("SimulateFastLoad", "setProgress progress > mSimulateProgress do nothing.");
        }
    }
}
