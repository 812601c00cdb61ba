package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

/**
 * Stands in for Lottie's ShapeTrimPath as TrimPathContent's copy reads it: open fields (private in
 * 3.4.0), with the trim type as its number rather than 3.4.0's ShapeTrimPath.Type.
 */
public final class TrimPathShape {
    public boolean hidden;
    public int type;
    public AnimatableFloatValue start;
    public AnimatableFloatValue end;
    public AnimatableFloatValue offset;
}
