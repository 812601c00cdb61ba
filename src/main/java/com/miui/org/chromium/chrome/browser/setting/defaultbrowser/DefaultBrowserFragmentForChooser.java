/*
 * Shows a numbered list of steps for picking this browser as the default and highlights them with
 * a short animator. Subclasses can override setupViews. onCreateView calls it before building the
 * 80 ms step animator. The start of that animator is posted 2400 ms after scheduleStepAnimation,
 * and the posted task is removed in onDestroy. Arguments choose the layout, the typed array of
 * step view ids, and whether the step animation starts at once.
 */
package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.DefaultBrowserHelper;
import unnamed.MainThreadPoster;
import unnamed.StepAnimatorListener;
import unnamed.StepAnimatorUpdateListener;

public class DefaultBrowserFragmentForChooser extends Fragment {
    public ValueAnimator stepAnimator;
    /**
     * Holds three icons, so the step typed array may list at most three ids or stepIcons[i]
     * throws.
     */
    public int[] stepIcons = {2131231526, 2131231527, 2131231528};
    public Runnable stepAnimationTask = new Runnable() {
        @Override
        public final void run() {
            DefaultBrowserFragmentForChooser.this.stepAnimator.start();
        }
    };
    public Drawable[] stepBackgrounds;
    /**
     * This default is overwritten by the typed array length in setupViews.
     */
    public int stepCount = 2;
    public TextView[] stepTexts;
    public int currentStep;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DefaultBrowserHelper.trackEvent("show", "chooser");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(getArguments().getInt("LAYOUT_RES_ID", 2131492941), null);
        // setupViews runs before stepAnimator exists. Auto-start is safe only because
        // scheduleStepAnimation posts with a 2400 ms delay, by which time the animator is
        // assigned.
        setupViews(inflate);
        this.stepAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.stepAnimator.setDuration(80);
        this.stepAnimator.setInterpolator(PathInterpolatorCompat.create(0.409f, 0.111f, 0.684f, 0.511f));
        this.stepAnimator.addUpdateListener(new StepAnimatorUpdateListener(this));
        this.stepAnimator.addListener(new StepAnimatorListener(this));
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes a pending start so the posted task does not touch the animator after the
        // fragment is destroyed.
        MainThreadPoster.getHandler().removeCallbacks(this.stepAnimationTask);
    }

    public void setupViews(View view) {
        Bundle arguments = getArguments();
        // The step list comes from the "STEP_RES_ID" argument, with a default array used when it
        // is absent.
        TypedArray obtainTypedArray = getActivity().getResources().obtainTypedArray(arguments.getInt("STEP_RES_ID", 2130903098));
        this.stepCount = obtainTypedArray.length();
        this.stepTexts = new TextView[this.stepCount];
        this.stepBackgrounds = new Drawable[this.stepCount];
        for (int i = 0; i < this.stepCount; i++) {
            // An entry that is not a resource reference falls back to the given default view id.
            TextView textView = (TextView) view.findViewById(obtainTypedArray.getResourceId(i, 2131297120));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this.stepIcons[i], 0, 0, 0);
            this.stepTexts[i] = textView;
            // Each step background must be a LayerDrawable with at least two layers, and layer 1
            // is used as the highlight.
            this.stepBackgrounds[i] = ((LayerDrawable) textView.getBackground()).getDrawable(1);
            // Step 0 starts fully highlighted. The others start at 60% text alpha with the
            // highlight layer hidden.
            if (i != 0) {
                this.stepTexts[i].setAlpha(0.6f);
                this.stepBackgrounds[i].setAlpha(0);
            }
        }
        if (arguments.getBoolean("AUTO_START_STEP_ANIM", false)) {
            scheduleStepAnimation();
        }
        view.findViewById(2131296444).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Finishes the hosting activity, then broadcasts "ACTION_CLOSE_CANCEL_SELF"
                // locally when AppContextHolder2.enabled is set.
                DefaultBrowserFragmentForChooser.this.getActivity().finish();
                if (AppContextHolder2.enabled) {
                    int coverState = MiuiChooserCancelCoverActivity.coverState;
                    if (AppContextHolder2.enabled) {
                        LocalBroadcastManager.getInstance(AppContext.context).sendBroadcast(new Intent("ACTION_CLOSE_CANCEL_SELF"));
                    }
                }
            }
        });
    }

    public final void scheduleStepAnimation() {
        // When the fragment is detached or its activity is missing or destroyed, any pending start
        // is removed instead of posting a new one.
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            MainThreadPoster.getHandler().removeCallbacks(this.stepAnimationTask);
        } else {
            // Start the step animator after a 2400 ms delay.
            MainThreadPoster.postDelayed(this.stepAnimationTask, 2400);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the step view references when the view hierarchy is torn down.
        this.stepTexts = null;
    }
}
