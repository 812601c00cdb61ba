package unnamed;

import android.graphics.PointF;

/**
 * Holder of a layer's transform values; any may be null, and the no-argument form leaves all of
 * them null.
 */
public final class AnimatableTransform
    implements ShapeModel {

    public final PathValue anchorPoint;
    public final PairValue<PointF, PointF> position;
    public final VectorValue rotation;
    public final FloatValue scale;
    public final IntegerValue skew;
    public final FloatValue skewAngle;
    public final FloatValue opacity;
    public final FloatValue startOpacity;
    public final FloatValue endOpacity;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(PathValue p3, PairValue<PointF, PointF> x3, VectorValue l3, FloatValue m3, IntegerValue o3, FloatValue m3_2, FloatValue m3_3, FloatValue m3_4, FloatValue m3_5) {
        anchorPoint = p3;
        position = x3;
        rotation = l3;
        scale = m3;
        skew = o3;
        skewAngle = m3_2;
        opacity = m3_3;
        startOpacity = m3_4;
        endOpacity = m3_5;
    }

    @Override
    public final ShapeContent toContent(AnimatedDrawable drawable, LayerBase layer) {
        // Transforms produce no drawable content; callers must accept null.
        return null;
    }
}
