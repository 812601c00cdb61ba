/*
 * Keyframe animation that produces a pair of floats for a progress value. A value callback, when
 * set, may supply the pair. Otherwise both components are interpolated between the keyframe's
 * start and end pairs with MiscUtils.lerp.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class FloatPairKeyframeAnimation extends KeyframeAnimationBase<FloatPair> {
    public final FloatPair pairValue = new FloatPair();

    public FloatPairKeyframeAnimation(List<? extends Keyframe<FloatPair>> keyframes) {
        super(keyframes);
    }

    @Override
    public final FloatPair getValue(Keyframe<FloatPair> keyframe, float progress) {
        FloatPair startValue = keyframe.startValue;
        FloatPair endValue = keyframe.endValue;

        if (startValue == null || endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (this.valueCallback != null) {
            keyframe.startFrame.floatValue();
            getProgress();
            FloatPair value = (FloatPair) this.valueCallback.getValue(startValue, endValue);

            // A null from the callback falls through to the interpolation below.
            if (value != null) {
                return value;
            }
        }

        PointF sharedPoint = PathPoints.sharedPoint;
        this.pairValue.first = MiscUtils.lerp(endValue.first, startValue.first, progress, startValue.first);
        this.pairValue.second = MiscUtils.lerp(endValue.second, startValue.second, progress, startValue.second);

        // The same pairValue object is returned every time and is overwritten by the next call, so
        // callers that keep a result must copy it.
        return this.pairValue;
    }
}
