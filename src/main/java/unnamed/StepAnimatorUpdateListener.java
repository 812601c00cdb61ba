/*
 * Cross-fades the highlight from step currentStep to the next one on every animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserFragmentForChooser;

/** Moves the chooser guide's highlight from its current step to the next as the animation runs. */
public final class StepAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DefaultBrowserFragmentForChooser fragment;

    public StepAnimatorUpdateListener(DefaultBrowserFragmentForChooser fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DefaultBrowserFragmentForChooser f = fragment;
        int from = f.currentStep;
        // Guards against unset views and against a current step with no next one, since from + 1
        // is read below.
        if (f.stepTexts == null || from + 1 >= f.stepCount) {
            return;
        }
        // The formulas below assume a value from 0 to 1; e.g. 0.5 gives both texts alpha 0.8 and
        // both backgrounds 127.
        float value = (Float) animation.getAnimatedValue();
        // Highlighted steps are fully opaque with their background shown; others 0.6 without it.
        f.stepTexts[from].setAlpha(1f - 0.4f * value);
        f.stepBackgrounds[from].setAlpha((int) (255 * (1f - value)));
        f.stepTexts[from + 1].setAlpha(0.6f + 0.4f * value);
        f.stepBackgrounds[from + 1].setAlpha((int) (255 * value));
    }
}
