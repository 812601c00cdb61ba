/*
 * The reverse of the fade-in, for the first step: as the value falls from 1 to 0, text alpha drops
 * from 1 to 0.6 and background alpha from 255 to 0.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBroserFragmentForSystemSettings;

/** Takes the highlight off the system-settings guide's first step (value 1 to 0). */
public final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DefaultBroserFragmentForSystemSettings fragment;

    public FadeOutUpdateListener(DefaultBroserFragmentForSystemSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        fragment.firstStepText.setAlpha(0.6f + 0.4f * value);
        // Truncated to an int, so a value of 0.25 gives text alpha 0.7 and background alpha 63.
        fragment.firstStepBackground.setAlpha((int) (255 * value));
    }
}
