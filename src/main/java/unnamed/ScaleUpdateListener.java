/*
 * On each animation frame, copies the animator's current float value into both the X and Y scale
 * of the owner's end icon view, so the icon scales evenly.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.ClearTextEndIconDelegate owner;

    public ScaleUpdateListener(com.google.android.material.textfield.ClearTextEndIconDelegate aVar) {
        this.owner = aVar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (float) valueAnimator.getAnimatedValue();
        this.owner.endIconView.setScaleX(floatValue);
        this.owner.endIconView.setScaleY(floatValue);
    }
}
