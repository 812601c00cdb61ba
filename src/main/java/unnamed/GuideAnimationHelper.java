/*
 * Static entry point with no instances; it passes the three guide views unchanged to
 * GuideAnimator.startGuideAnimation, which does all the work.
 */
package unnamed;

import android.view.View;

/**
 * Starts the pull-to-refresh guide animation of the home-page downloads fragment.
 */
public final class GuideAnimationHelper {
    private GuideAnimationHelper() {
    }

    public static void start(View guideView, View downPic, View handsPic) {
        GuideAnimator.startGuideAnimation(guideView, downPic, handsPic);
    }
}
