/*
 * Base keyframe animation whose keyframe value type and output type are the same K.
 */
package unnamed;

import java.util.List;

public abstract class KeyframeAnimationBase<K> extends BaseKeyframeAnimation<K, K> {

    public KeyframeAnimationBase(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
