/*
 * Extends the chooser step guide with a Lottie animation. The step-highlight animation is
 * scheduled whenever Lottie playback starts. The animation plays once the activity is created,
 * resumes in onStart, is cancelled in onStop and is cleared in onDestroyView. On a display scale
 * above 1.01, the Lottie view is made taller and another view is scaled up and shifted so it stays
 * aligned.
 */
package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.AppContext;
import unnamed.DefaultBrowserHelper;
import unnamed.DisplayUtils;

public class DefaultBroserFragmentForChooserWithLottie extends DefaultBrowserFragmentForChooser {
    public LottieAnimationView lottieView;

    @Override
    public final void setupViews(View view) {
        super.setupViews(view);
        Bundle arguments = getArguments();
        this.lottieView = (LottieAnimationView) view.findViewById(2131296854);
        // The asset path comes from the "LOTTIE_FILE" argument, with a bundled default used when
        // it is absent. A null arguments bundle would throw here.
        this.lottieView.setAnimation(arguments.getString("LOTTIE_FILE", "lottie/set_as_default_browser.json"));
        LottieAnimationView lottieAnimationView = this.lottieView;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                DefaultBroserFragmentForChooserWithLottie.this.scheduleStepAnimation();
            }
        };
        lottieAnimationView.addAnimatorListener(listener);
        int displayWidth = DisplayUtils.getScreenWidth(AppContext.context);
        float d = DefaultBrowserHelper.getDisplayScale();
        // The 1.01 threshold skips scaling when the scale is effectively 1.
        if (d > 1.01f) {
            ViewGroup.LayoutParams layoutParams = this.lottieView.getLayoutParams();
            // The original height is kept in i because the translation below must use the unscaled
            // height.
            int i = layoutParams.height;
            layoutParams.height = (int) (((float) i) * d);
            View findViewById = view.findViewById(2131297167);
            findViewById.setScaleX(d);
            findViewById.setScaleY(d);
            // Scaling about the centre grows the view by (d-1) times its size, half on each side,
            // so shifting by half that growth keeps the start and top edges in place. For example,
            // width 1080, dimension 40 and d 1.2 give (1080-80)*0.1 = 100 px, and height 300 gives
            // a Y shift of 30 px.
            findViewById.setTranslationX(((float) (displayWidth - getResources().getDimensionPixelSize(2131166045) * 2)) * ((d - 1.0f) / 2.0f));
            findViewById.setTranslationY(((float) i) * ((d - 1.0f) / 2.0f));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.lottieView.playAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.lottieView.clearAnimation();
        this.lottieView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lottieView.resumeAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lottieView.cancelAnimation();
    }
}
