/*
 * A fixed cubic Bezier timing curve, set by the two control points given to PathInterpolator.
 */
package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Curve of the quick-link guide's fades, in and out: the same curve the guide's show animation
 * uses for its fade.
 */
public class FadeInterpolator extends PathInterpolator {
    public FadeInterpolator() {
        super(0.32f, 0.25f, 0.63f, 0.84f);
    }
}
