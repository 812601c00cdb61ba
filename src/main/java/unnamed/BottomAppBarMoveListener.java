/*
 * Animator listener that, once an animation finishes without being cancelled, moves the bar's
 * action menu view sideways to the translation the bar computes from the stored offset and
 * animation flag. The bar, menu view, offset and flag are all fixed at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarMoveListener extends AnimatorListenerAdapter {

    /**
     * Set by onAnimationCancel. An Animator also calls onAnimationEnd after a cancel, so this flag
     * is what stops a cancelled run from repositioning the menu.
     */
    public boolean cancelled;

    public final BottomAppBar bar;

    public final ActionMenuView menuView;

    public final int menuOffset;

    public final boolean isAnimated;

    public BottomAppBarMoveListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animated) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.menuOffset = offset;
        this.isAnimated = animated;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bar;
            ActionMenuView actionMenuView = this.menuView;
            int offset = this.menuOffset;
            boolean animated = this.isAnimated;
            int ignored = BottomAppBar.DEF_STYLE_RES;
            actionMenuView.setTranslationX(bottomAppBar.getActionMenuViewTranslationX(actionMenuView, offset, animated));
        }
    }
}
