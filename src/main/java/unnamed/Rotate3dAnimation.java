/*
 * Animation that turns a view about its vertical axis from fromDegrees to toDegrees, pivoting at
 * (center, center). Each frame builds a Camera rotation for the interpolated angle and shifts it
 * so the turn happens about that point instead of the view's top-left corner. The camera is
 * created in initialize, which the framework calls before any frame is drawn.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis from one angle to another, pivoting at (center, center):
 * half of a card flip.
 */
public final class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float center;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float center) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.center = center;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Made here rather than in the constructor; applyTransformation depends on this having
        // run.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in the interpolated time: from 0 to 90 at time 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore leave the camera unrotated after each frame, so angles never add up
        // across frames.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Pre-translating by -center and post-translating by +center moves the pivot from (0, 0)
        // to (center, center).
        matrix.preTranslate(-center, -center);
        matrix.postTranslate(center, center);
    }
}
