/*
 * Animator listener that, when an animation ends, clears its owner's running top-margin animator
 * reference and tells the owner's host to hide the control.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndHandler extends AnimatorListenerAdapter
{

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        TopMarginAnimator topmarginanimator = owner;
        topmarginanimator.topMarginAnimator = null;
      topmarginanimator.host.setControlVisible(false);
    }

    public AnimationEndHandler(TopMarginAnimator topmarginanimator)
    {
        owner = topmarginanimator;
        
    }

    public final TopMarginAnimator owner;
}
