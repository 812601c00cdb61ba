/*
 * An update listener that maps an int-valued animator onto view alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.navscreen.NavTabView;

/** Fades a tab card in: each value (0..255) of the animator becomes the card's alpha. */
public final class TabAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NavTabView view;

    public TabAlphaUpdater(NavTabView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or the cast throws. A value of 255 gives alpha
        // 1.0, and 128 gives about 0.5.
        view.setAlpha((Integer) animation.getAnimatedValue() / 255.0F);
    }
}
