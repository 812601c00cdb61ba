/*
 * Animation listener that stores a navigation state, a view with its container, an insertion index
 * and layout parameters for its own use. It forwards start and repeat events to the wrapped
 * listener when one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class ForwardingAnimationListener extends AnimationBase {
    public final NavigationState state;
    public final Animation.AnimationListener listener;
    public final View view;
    public final ViewGroup container;
    public final int index;
    public final ViewGroup.LayoutParams layoutParams;

    public ForwardingAnimationListener(final NavigationState state, final Animation.AnimationListener listener, final View view, final ViewGroup container, final int index, final ViewGroup.LayoutParams layoutParams) {
        this.state = state;
        this.listener = listener;
        this.view = view;
        this.container = container;
        this.index = index;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        // A null listener makes start and repeat events no-ops here.
        if (this.listener != null) {
            this.listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        if (this.listener != null) {
            this.listener.onAnimationStart(animation);
        }
    }
}
