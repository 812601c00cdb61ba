/*
 * On each animation frame, maps the animator's current fraction onto two alphas in the fragment's
 * second step, so its text and its background fade in together.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBroserFragmentForSystemSettings;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DefaultBroserFragmentForSystemSettings fragment;

    public FadeAnimatorListener(DefaultBroserFragmentForSystemSettings fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator's animated value must be a Float.
        float fraction = ((Float) animator.getAnimatedValue()).floatValue();
        // Text alpha runs from 0.6 at fraction 0 to 1.0 at fraction 1. Background alpha is an int
        // from 0 to 255; for example, 0.5 gives 127.5, which truncates to 127.
        this.fragment.secondStepText.setAlpha(0.4f * fraction + 0.6f);
        this.fragment.secondStepBackground.setAlpha(((int) (255f * fraction)));
    }
}
