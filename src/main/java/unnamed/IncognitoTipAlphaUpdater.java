/*
 * Copies each frame's animated float onto the alpha of four container views, so all four fade
 * together.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreenContainer;

/**
 * Fades the overview's own views (logo, bottom bar, action text, subtitle) with the animator's
 * value while the overview leaves; HideViewsAnimListener hides them and restores their alpha.
 */
public final class IncognitoTipAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NavScreenContainer container;

    public IncognitoTipAlphaUpdater(NavScreenContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, or this cast fails. 1 is fully shown and 0 invisible;
        // at 0.5 all four views are half faded.
        float alpha = (Float) animation.getAnimatedValue();
        container.logoView.setAlpha(alpha);
        container.bottomBar.setAlpha(alpha);
        container.actionText.setAlpha(alpha);
        container.subtitleView.setAlpha(alpha);
    }
}
