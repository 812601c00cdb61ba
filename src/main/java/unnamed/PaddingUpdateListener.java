/*
 * Runs on every frame of a ValueAnimator and copies the animator's current value into the top
 * padding of the web view's parent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.webkit.WebView;

/**
 * Sets the animated value as the top padding of the web view's parent, so the page follows the
 * toolbar.
 */
public final class PaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WebView webView;

    public PaddingUpdateListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (webView.getParent() instanceof View) {
            View parent = (View) webView.getParent();
            // The cast needs an animator that yields Integer values, such as one from
            // ValueAnimator.ofInt. A float animator would throw ClassCastException here.
            parent.setPadding(parent.getPaddingLeft(), (Integer) valueAnimator.getAnimatedValue(),
                    parent.getPaddingRight(), parent.getPaddingBottom());
        }
    }
}
