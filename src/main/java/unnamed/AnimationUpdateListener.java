/*
 * An update listener that does nothing on each frame, so attaching it leaves the slide's values
 * untouched.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Frame listener of the omnibox's slide animation; the slide changes nothing frame by frame, its
 * end is handled by SlideListener.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
