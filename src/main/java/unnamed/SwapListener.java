/*
 * Chains two animations into one sequence: attached to the hiding animation, it starts the showing
 * one only when the first has finished, so the two never overlap.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * First half of a flip: once the first view has turned edge-on it is hidden and the second view
 * starts turning in.
 */
public final class SwapListener implements Animation.AnimationListener {
    public final View fromView;
    public final View toView;
    public final Rotate3dAnimation showAnimation;

    public SwapListener(View fromView, View toView, Rotate3dAnimation showAnimation) {
        this.fromView = fromView;
        this.toView = toView;
        this.showAnimation = showAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also gives up the view's layout space while toView turns in.
        fromView.setVisibility(View.GONE);
        toView.startAnimation(showAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
