/*
 * Runs when startRunnable fires: the tile must still be attached, and then the logo and the red
 * dot each scale from 0.9 up to 1 with an overshoot.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import miui.globalbrowser.homepage.QuickLinkCallback;
import miui.globalbrowser.homepage.view.QuickLinkView;

/**
 * Enter animation of one quick-link tile, posted as startRunnable on the tile after delay: a red
 * dot that the tile shows pops in, and when the callback's flag asks for the sub-animation the
 * logo pops in too. A tile no longer attached is left alone.
 */
public final class AnimationTask {
    public final View target;
    public QuickLinkCallback callback;
    public long delay;
    public final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public AnimationTask(QuickLinkView target) {
        this.target = target;
    }

    public void start() {
        QuickLinkView tile = (QuickLinkView) target;
        // A null window token means the tile left the window before the delayed run, so nothing is
        // animated.
        if (tile.getWindowToken() == null) {
            return;
        }
        // callback is optional; without it the logo keeps its current scale.
        if (callback != null && callback.flag) {
            pop(tile.logo);
        }
        if (tile.recDotShown && tile.redDot != null) {
            pop(tile.redDot);
        }
    }

    private static void pop(View view) {
        // Both axes start at 90 percent and grow to full size over animationDuration;
        // OvershootInterpolator goes slightly past 1 before settling.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(QuickLinkView.animationDuration)
                .setInterpolator(new OvershootInterpolator()).start();
    }
}
