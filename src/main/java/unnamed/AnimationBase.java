/*
 * Lets listeners of a view Animation override only start and repeat, because this class supplies
 * an empty end callback.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * Base of the window's view animation listeners (ForwardingAnimationListener): the end of an
 * animation does nothing here; start and repeat are left to the subclass.
 */
public abstract class AnimationBase implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
