/*
 * Animates a host control's top margin toward the active tab view's height minus a bottom padding,
 * or toward the theme's action bar size when no tab is active. animateTopMargin cancels any
 * running animator, makes the control visible, then starts a 200 ms ObjectAnimator that writes
 * through controlTopMarginProperty to the host's setTopMargin. While it runs, each frame
 * re-targets the end value when a tab is active. When it ends, the animator reference is cleared.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;

import unnamed.ActiveTab;
import unnamed.ActiveTabView;
import unnamed.ActionModeCallback;

public final class TopMarginAnimator {

    public final AnimatedHost host;
    /**
     * Non-null only between start and end of an animation; the end listener sets it back to null.
     */
    public ObjectAnimator topMarginAnimator = null;
    /**
     * Set to true when an animation starts; nothing in this class sets it back to false.
     */
    public boolean isAnimating = false;
    public final Context context;
    public float bottomPadding;
    public ActionModeCallback layoutHelper;
    /**
     * Lets ObjectAnimator read and write the margin through the host's getter and setter instead
     * of by reflection.
     */
    public static final Property<AnimatedHost, Integer> controlTopMarginProperty = new Property<AnimatedHost, Integer>(Integer.class, "controlTopMargin") {

        @Override
        public final void set(AnimatedHost host, Integer margin) {
            host.setTopMargin(margin.intValue());
        }

        @Override
        public final Integer get(AnimatedHost host) {
            return host.getTopMargin();
        }
    };

    public TopMarginAnimator(Context context, ToolbarAnimationHost animatedHost) {
        host = animatedHost;
        this.context = context;
        bottomPadding = context.getResources().getDimension(2131166131);
    }

    public final int getTargetTopMargin() {
        ActiveTab activeTab = host.getActiveTab();
        if (activeTab != null)
            return ((ActiveTabView)activeTab).view.getHeight();
        // With no active tab, the theme's actionBarSize is used, or 0 when the attribute is
        // missing.
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.actionBarSize});
        int topMargin = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        return topMargin;
    }

    public final void animateTopMargin() {
        Animator animator = topMarginAnimator;
        // Cancelling runs the old animator's end listener, which nulls the field before it is
        // reassigned.
        if (animator != null)
            animator.cancel();
        // The target is clamped at 0. For example, height 168 and padding 24 give 144, while
        // height 20 and padding 24 give 0.
        topMarginAnimator = ObjectAnimator.ofInt(host, controlTopMarginProperty, (int)Math.max(0.0F, (float)getTargetTopMargin() - bottomPadding)).setDuration(200L);
        topMarginAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                topMarginAnimator = null;
            }
        });
        topMarginAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueanimator) {
                // Keep the end value in step with the height that may change while animating.
                if (host.getActiveTab() != null)
                    valueanimator.setIntValues(new int[] {
                            (int)Math.max(0.0F, (float)getTargetTopMargin() - bottomPadding)
                    });
            }
        });
        // The control is made visible before the animation starts, so the margin change is seen
        // from the first frame.
        host.setControlVisible(true);
        topMarginAnimator.start();
        isAnimating = true;
    }

    public interface AnimatedHost {
        int getTopMargin();

        void setTopMargin(int i);

        void setControlVisible(boolean flag);

        ActiveTab getActiveTab();
    }
}
