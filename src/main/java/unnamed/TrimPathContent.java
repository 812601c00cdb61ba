package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Trim path whose start, end and offset animations are owned by the layer and notify this object,
 * which forwards every change to its own listeners.
 */
public final class TrimPathContent implements ShapeContent, KeyframeAnimation.Listener {

    public final ArrayList listeners = new ArrayList<>();
    public final boolean hidden;
    public final int type;
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;

    public TrimPathContent(LayerBase layer, TrimPathShape shape) {
        this.hidden = shape.hidden;
        this.type = shape.type;
        KeyframeAnimation<Float, Float> startAnimation = shape.start.createAnimation();
        this.start = (FloatAnimation) startAnimation;
        KeyframeAnimation<Float, Float> endAnimation = shape.end.createAnimation();
        this.end = (FloatAnimation) endAnimation;
        KeyframeAnimation<Float, Float> offsetAnimation = shape.offset.createAnimation();
        this.offset = (FloatAnimation) offsetAnimation;
        // Adding to the layer lets the layer drive the animation progress; the listeners then
        // relay value changes.
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addListener(this);
        endAnimation.addListener(this);
        offsetAnimation.addListener(this);
    }

    @Override
    public final void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((KeyframeAnimation.Listener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
    }

    public final void addListener(KeyframeAnimation.Listener listener) {
        this.listeners.add(listener);
    }
}
