/*
 * A Lottie trim-path content that builds three float keyframe animations, start, end and offset,
 * from a shape. It registers each animation with the layer and listens to all three. Any value
 * change from one of them is passed on to every listener added through addListener. setContents
 * ignores its arguments.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements ShapeContent, BaseKeyframeAnimation.AnimationListener {

    /**
     * A raw list of AnimationListener, read by index during dispatch.
     */
    public final ArrayList listeners = new ArrayList<>();
    public final boolean hidden;
    public final int type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer layer, TrimPathShape shape) {
        this.hidden = shape.hidden;
        this.type = shape.type;
        BaseKeyframeAnimation<Float, Float> startAnimation = shape.start.createAnimation();
        // Each created animation is cast to FloatKeyframeAnimation; any other type throws
        // ClassCastException.
        this.start = (FloatKeyframeAnimation) startAnimation;
        BaseKeyframeAnimation<Float, Float> endAnimation = shape.end.createAnimation();
        this.end = (FloatKeyframeAnimation) endAnimation;
        BaseKeyframeAnimation<Float, Float> offsetAnimation = shape.offset.createAnimation();
        this.offset = (FloatKeyframeAnimation) offsetAnimation;
        // Added to the layer so that the layer drives the progress of each animation.
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        // Registering this object is what makes onValueChanged fire for all three animations.
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // The size is read again on each pass, so a listener added during dispatch is also called.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
    }

    public final void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.listeners.add(listener);
    }
}
