/*
 * Pairs with the frame-by-frame padding updates. It snaps the padding to its end value, and
 * because onAnimationEnd also runs after a cancel, an interrupted animation still leaves the
 * padding settled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.webkit.WebView;

/**
 * Gives the web view's parent its final top padding when the padding animation ends or is
 * cancelled: none when the toolbar is hidden, the measured content padding when it is shown.
 */
public final class PaddingEndListener extends AnimatorListenerAdapter {
    public final ToolbarAnimator animator;
    public final boolean hide;
    public final WebView webView;

    public PaddingEndListener(ToolbarAnimator animator, boolean hide, WebView webView) {
        this.animator = animator;
        this.hide = hide;
        this.webView = webView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing changes once the web view is detached or its parent is not a View.
        if (webView.getParent() instanceof View) {
            View parent = (View) webView.getParent();
            // Only the top side changes; left, right and bottom keep their current values.
            parent.setPadding(parent.getPaddingLeft(), hide ? 0 : animator.contentPaddingTop,
                    parent.getPaddingRight(), parent.getPaddingBottom());
        }
    }
}
