/*
 * Starts two endless view animations at once: a slide on the hands image and a fade on the arrow
 * image; nothing in this class stops them.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animation of the pull-to-refresh guide: the touch point slides down over the list again and
 * again while the arrow blinks. The views' animations are cleared when the guide goes.
 */
public final class GuideAnimator {
    private GuideAnimator() {
    }

    public static void startGuideAnimation(View guideView, View downPic, View handsPic) {
        // 80 dp converted to pixels, so the slide covers the same physical distance on every
        // screen; at density 2.0 it is 160 px.
        float distance = 80 * guideView.getResources().getDisplayMetrics().density;
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, distance);
        slide.setDuration(1200);
        slide.setRepeatCount(Animation.INFINITE);
        slide.setRepeatMode(Animation.RESTART);
        handsPic.startAnimation(slide);
        // Alpha goes from 1 to 0.2 in 600 ms, and REVERSE brings it back in another 600 ms, so one
        // full blink lasts as long as one 1200 ms slide.
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(600);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        downPic.startAnimation(blink);
    }
}
