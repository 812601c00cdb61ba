/*
 * Animator listener holding a NavScreen; when the shrink animation finishes, it clears the
 * screen's pooled tab list and restores the shadow drawable's alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.miui.org.chromium.chrome.browser.navscreen.NavScreen;

/**
 * End of the tab shrinking into the horizontal pages: like the end of the reverse expand, the
 * pooled tab views are dropped and the close icon drawn over the tab is opaque again.
 */
public final class HorizontalAnimListener extends AnimatorListenerAdapter {
    public final NavScreen screen;

    public HorizontalAnimListener(NavScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        screen.recycler.tabs.clear();
        Drawable drawable = screen.shadowDrawable;
        // shadowDrawable can be null, so alpha 255 (fully opaque) is restored only when a drawable
        // is present.
        if (drawable != null) {
            drawable.setAlpha(255);
        }
    }
}
