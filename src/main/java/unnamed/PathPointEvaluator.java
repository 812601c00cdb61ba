/*
 * Animates a point along each keyframe's path, placing it at the given fraction of that path's
 * length. A value callback may supply the point instead, and the same PointF is returned and
 * overwritten on every call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public final class PathPointEvaluator extends KeyframeAnimation {

    public final PointF position = new PointF();
    public final float[] coords;

    public PathMeasure pathMeasure;
    public PathAnimationKeyframe lastSegment;

    public PathPointEvaluator(List keyframes) {
        super(keyframes);
        coords = new float[2];
        pathMeasure = new PathMeasure();
    }

    @Override
    public final Object interpolate(AnimationKeyframe keyframe, float fraction) {
        PathAnimationKeyframe segment = (PathAnimationKeyframe) keyframe;
        Path path = segment.path;
        if (path == null) {
            // A keyframe without a path falls back to its start value.
            return (PointF) keyframe.startValue;
        }
        KeyframeValueCallback callback = this.valueCallback;
        if (callback != null) {
            segment.endFrame.floatValue();
            getInterpolatedKeyframeProgress();
            PointF pointF = (PointF) callback.getValue(segment.startValue, segment.endValue);
            if (pointF != null) {
                return pointF;
            }
        }
        // Rebinding only when the segment changes avoids measuring the same path again on every
        // frame; the check compares segments by identity.
        if (this.lastSegment != segment) {
            this.pathMeasure.setPath(path, false);
            this.lastSegment = segment;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // On a path 200 long at fraction 0.25, the point is taken 50 along it.
        pathMeasure.getPosTan(pathMeasure.getLength() * fraction, this.coords, null);
        this.position.set(this.coords[0], this.coords[1]);
        return this.position;
    }
}
