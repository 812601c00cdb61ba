/*
 * As the animation value goes from 0 to 1, raises the second step's text alpha from 0.6 to 1 and
 * its background alpha from 0 to 255.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBroserFragmentForSystemSettings;

/** Puts the highlight on the system-settings guide's second step (value 0 to 1). */
public final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DefaultBroserFragmentForSystemSettings fragment;

    public FadeInUpdateListener(DefaultBroserFragmentForSystemSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        fragment.secondStepText.setAlpha(0.6f + 0.4f * value);
        // Drawable alpha is an int from 0 to 255 and is truncated here: a value of 0.5 gives text
        // alpha 0.8 and background alpha 127.
        fragment.secondStepBackground.setAlpha((int) (255 * value));
    }
}
