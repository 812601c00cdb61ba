/*
 * A TransformState bound to a ScreenContainer that reports the flag value 0x1 and always allows
 * animation; it owns one ValueAnimator made with the instance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;

/**
 * The tab overview state of a ScreenContainer: laid out over the whole window, it shows newly added
 * tabs itself. gestureHandler runs the fling of its cards; leaving the overview at once cancels it.
 */
public final class PrimaryPresenter extends TransformState {
    /**
     * Created with no values, duration or listeners set.
     */
    public final ValueAnimator gestureHandler = new ValueAnimator();

    public PrimaryPresenter(Context context, ScreenContainer host) {
        super(context, host);
    }

    @Override
    public int getFlags() {
        return 0x1;
    }

    @Override
    public boolean canAnimate() {
        return true;
    }
}
