/*
 * A fixed cubic Bezier timing curve from (0,0) to (1,1), shaped by the two control points passed
 * to PathInterpolator.
 */
package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Curve of the quick-link guide's scale and slide moves: a quick start that settles gently, the
 * same curve the guide's show animation uses for its scale.
 */
public class EaseInterpolator extends PathInterpolator {
    public EaseInterpolator() {
        super(0.27f, 0.5f, 0.51f, 0.85f);
    }
}
