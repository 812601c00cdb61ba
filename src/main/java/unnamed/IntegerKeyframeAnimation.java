/*
 * Produces integer values between keyframes. A value callback may supply the result; otherwise the
 * value is interpolated linearly between start and end integers cached on the keyframe.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    /**
     * Both start and end values must be set, or it throws before any callback runs.
     */
    public final int getIntValue(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null)
            throw new IllegalStateException("Missing values for keyframe.");

        // A non-null callback result wins, and a null one falls back to interpolation.
        ValueCallback callback = this.valueCallback;
        if (callback != null) {
            keyframe.endFrame.floatValue();
            Object startValue = keyframe.startValue;
            Object endValue = keyframe.endValue;
            getProgress();
            Integer integer = (Integer) callback.resolve(startValue, endValue);
            if (integer != null)
                return integer.intValue();
        }
        // 784923401 marks a cached int value that has not been computed yet
        if (keyframe.startIntValue == 784923401)
            keyframe.startIntValue = keyframe.startValue.intValue();
        int startInt = keyframe.startIntValue;
        if (keyframe.endIntValue == 784923401)
            keyframe.endIntValue = keyframe.endValue.intValue();
        int endInt = keyframe.endIntValue;
        PointF sharedPoint = AnimationMath.sharedPoint;
        // The cast truncates toward zero: start 10, end 20 and progress 0.25 give 12.5, which is
        // returned as 12.
        return (int) (progress * (endInt - startInt) + startInt);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        return getIntValue(keyframe, progress);
    }
}
