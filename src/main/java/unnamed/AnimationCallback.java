/*
 * Tracks a toolbar animation's running state on its owner and reports when the animation ends.
 * Start sets owner.animState to 1. End resets it to 0 and then calls the owner's listener with
 * code 2 when reverse is set, or 1 otherwise, passing the web view and the host's active tab.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.webkit.WebView;

public final class AnimationCallback extends AnimatorListenerAdapter {
    public final ToolbarAnimator owner;
    public final boolean reverse;
    public final WebView webView;

    public AnimationCallback(ToolbarAnimator toolbarAnimator, boolean z, WebView webView2) {
        this.owner = toolbarAnimator;
        this.reverse = z;
        this.webView = webView2;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.owner.animState = 1;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.animState = 0;
        if (this.reverse) {
            ToolbarAnimator toolbarAnimator = this.owner;
            // The stored WebView is cast to WebContentView, so a plain WebView here throws
            // ClassCastException when the animation ends.
            toolbarAnimator.listener.onAnimationFinished(2, (WebContentView) this.webView, toolbarAnimator.host.getActiveTab());
            return;
        }
        ToolbarAnimator toolbarAnimator2 = this.owner;
        toolbarAnimator2.listener.onAnimationFinished(1, (WebContentView) this.webView, toolbarAnimator2.host.getActiveTab());
    }
}
