/*
 * Fades the alpha of a SwipeRefreshLayout's progress drawable linearly from startAlpha to endAlpha
 * over the animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAlphaAnimation extends Animation {
    public final int endAlpha;
    public final SwipeRefreshLayout layout;
    public final int startAlpha;

    public SwipeAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha, int endAlpha) {
        this.layout = swipeRefreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // alpha is start plus (end minus start) times t, cut down to an int; e.g. going from 76 to
        // 255 at t = 0.5 gives 165.5, so 165.
        this.layout.mProgress.setAlpha((int) ((((float) (this.endAlpha - this.startAlpha)) * interpolatedTime) + ((float) this.startAlpha)));
    }
}
