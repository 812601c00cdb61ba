/*
 * Serves as the listener on the incoming half of a flip; only the start event does any work.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Second half of a flip: the view turning in is shown while it turns.
 */
public final class ShowViewListener implements Animation.AnimationListener {
    public final View view;

    public ShowViewListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view is made visible at the start, so it is drawn for the whole turn; the end and
        // repeat events leave visibility as it is.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
