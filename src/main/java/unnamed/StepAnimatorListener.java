/*
 * Start and end callbacks of the chooser guide's step animation. They share currentStep, stepCount
 * and the step views with the fragment and with StepAnimatorUpdateListener. The end callback
 * advances the step and schedules the next run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserFragmentForChooser;

/**
 * Steps the chooser guide on: after each move the next one is scheduled until the last step is
 * highlighted; a run started there begins again from the first step.
 */
public final class StepAnimatorListener extends AnimatorListenerAdapter {
    public final DefaultBrowserFragmentForChooser fragment;

    public StepAnimatorListener(DefaultBrowserFragmentForChooser fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DefaultBrowserFragmentForChooser f = fragment;
        // Does nothing while the views are unset or a middle step is current; only a run that
        // starts on the last step resets.
        if (f.stepTexts == null || f.currentStep < f.stepCount - 1) {
            return;
        }
        f.currentStep = 0;
        for (int i = 0; i < f.stepCount; i++) {
            // Step 0 gets full opacity with its background, and the others 0.6 with no background.
            f.stepTexts[i].setAlpha(i == 0 ? 1f : 0.6f);
            f.stepBackgrounds[i].setAlpha(i == 0 ? 255 : 0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DefaultBrowserFragmentForChooser f = fragment;
        if (f.stepTexts == null) {
            return;
        }
        // Advances before the check; e.g. with 4 steps, the run from step 2 to 3 leaves
        // currentStep 3 and schedules nothing more.
        f.currentStep++;
        if (f.currentStep < f.stepCount - 1) {
            f.scheduleStepAnimation();
        }
    }
}
