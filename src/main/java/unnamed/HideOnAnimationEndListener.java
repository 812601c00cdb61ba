/*
 * Hides a view once an animation ends and resets its scale to 1 on both axes, so it starts from
 * normal size the next time it is shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndListener(ImageView imageView) {
        this.view = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // GONE also removes the view from layout.
        this.view.setVisibility(View.GONE);
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
    }
}
