/*
 * Holds a Lottie transform as nine animatable values, all final and set once by the constructor.
 * Each value may be null: the no-argument constructor leaves every one of them null. toContent
 * returns null, so this model adds no drawable content of its own.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class AnimatableTransform
    implements ContentModel {

    public final AnimatablePathValue anchorPoint;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableScaleValue rotation;
    public final AnimatableFloatValue scale;
    public final AnimatableIntegerValue skew;
    public final AnimatableFloatValue skewAngle;
    public final AnimatableFloatValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters are stored strictly in order, so the third argument lands in rotation and the
     * fourth in scale; callers must pass them in this order.
     */
    public AnimatableTransform(AnimatablePathValue p3, AnimatableValue<PointF, PointF> x3, AnimatableScaleValue l3, AnimatableFloatValue m3, AnimatableIntegerValue o3, AnimatableFloatValue m3_2, AnimatableFloatValue m3_3, AnimatableFloatValue m3_4, AnimatableFloatValue m3_5) {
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
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
