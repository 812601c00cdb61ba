/*
 * Slides the activity's placeholderView from translationY 0 down by bannerHeight pixels over 500
 * ms, then sets it GONE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Slides the "download started" banner of the browser window down out of sight and hides it.
 */
public final class PendingHideRunnable implements Runnable {
    public final ChromeActivity activity;
    public final int bannerHeight;

    public PendingHideRunnable(ChromeActivity activity, int bannerHeight) {
        this.activity = activity;
        this.bannerHeight = bannerHeight;
    }

    @Override
    public final void run() {
        final View banner = activity.placeholderView;
        // Returns early if the banner was never created or is no longer visible, for example after
        // a tap already hid it.
        if (banner == null || banner.getVisibility() != View.VISIBLE) {
            return;
        }
        // Starts from 0, so a banner already shifted snaps back before sliding. It leaves the
        // screen fully only if bannerHeight is at least its height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(banner, "translationY", 0, bannerHeight);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Uses the captured view, so the same banner is hidden even if placeholderView
                // changes meanwhile; translationY stays at bannerHeight.
                banner.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
