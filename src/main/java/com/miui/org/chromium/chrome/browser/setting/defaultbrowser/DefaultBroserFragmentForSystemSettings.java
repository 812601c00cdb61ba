/*
 * Shows the system-settings guide: a looping animated vector illustration above two step labels.
 * When the vector animation ends, the callback posts a restart and calls resetState. resetState
 * returns step one to full emphasis and schedules sequenceTask after 1700 ms, which plays a
 * fade-out, then a fade-in, with an optional slide running alongside. onStart starts the cycle,
 * and onStop and onDestroy stop it by removing posted tasks, cancelling the set and unregistering
 * the callback.
 */
package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import unnamed.AppContext;
import unnamed.DefaultBrowserHelper;
import unnamed.FadeInUpdateListener;
import unnamed.FadeOutUpdateListener;
import unnamed.MainThreadPoster;
import unnamed.StepScrollLayoutListener;
import unnamed.StepScrollTouchListener;

public class DefaultBroserFragmentForSystemSettings extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public AnimatedVectorDrawableCompat animatedDrawable;
    public AnimatorSet animatorSet;
    /**
     * Runs at the end of every vector animation pass. The isAdded and activity checks stop the
     * loop once the fragment has left its activity.
     */
    public Animatable2Compat.AnimationCallback animationCallback = new Animatable2Compat.AnimationCallback() {
        @Override
        public final void onAnimationEnd(Drawable drawable) {
            if (DefaultBroserFragmentForSystemSettings.this.isAdded() && DefaultBroserFragmentForSystemSettings.this.getActivity() != null) {
                // The restart is posted to the main handler rather than started inside the end
                // callback itself.
                MainThreadPoster.getHandler().post(DefaultBroserFragmentForSystemSettings.this.startAnimationTask);
                DefaultBroserFragmentForSystemSettings.this.resetState();
            }
        }
    };
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    public TextView firstStepText;
    public Drawable firstStepBackground;
    public HorizontalScrollView scrollView;
    public TextView secondStepText;
    public Drawable secondStepBackground;
    /**
     * One icon for each of the two step labels, applied in onCreateView.
     */
    public int[] stepIcons = {2131231526, 2131231527};
    public Runnable startAnimationTask = new Runnable() {
        @Override
        public final void run() {
            AnimatedVectorDrawableCompat drawableCompat = DefaultBroserFragmentForSystemSettings.this.animatedDrawable;
            if (drawableCompat != null) {
                drawableCompat.start();
            }
        }
    };
    public ObjectAnimator slideAnimator;
    public float translationOffset;
    public View slideView;
    public Runnable sequenceTask = new Runnable() {
        @Override
        public final void run() {
            DefaultBroserFragmentForSystemSettings.this.animatorSet = new AnimatorSet();
            // The fade-out (80 ms) is followed by the fade-in (320 ms). The slide is added with no
            // dependency, so it starts together with the fade-out.
            DefaultBroserFragmentForSystemSettings.this.animatorSet.playSequentially(DefaultBroserFragmentForSystemSettings.this.fadeOutAnimator, DefaultBroserFragmentForSystemSettings.this.fadeInAnimator);
            ObjectAnimator slide = DefaultBroserFragmentForSystemSettings.this.slideAnimator;
            // slideAnimator is only read in this class, so when it is null the set plays just the
            // two fades.
            if (slide != null) {
                DefaultBroserFragmentForSystemSettings.this.animatorSet.playTogether(slide);
            }
            DefaultBroserFragmentForSystemSettings.this.animatorSet.start();
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131492942, null);
        ImageView imageView = (ImageView) inflate.findViewById(2131296744);
        Context context = AppContext.context;
        this.animatedDrawable = AnimatedVectorDrawableCompat.create(context, 2131232010);
        this.animatedDrawable.registerAnimationCallback(this.animationCallback);
        imageView.setImageDrawable(this.animatedDrawable);
        this.firstStepText = (TextView) inflate.findViewById(2131297212);
        this.firstStepText.setCompoundDrawablesRelativeWithIntrinsicBounds(this.stepIcons[0], 0, 0, 0);
        // The background must be a LayerDrawable with at least two layers; layer 1's alpha is what
        // resetState toggles to mark the active step.
        this.firstStepBackground = ((LayerDrawable) this.firstStepText.getBackground()).getDrawable(1);
        this.secondStepText = (TextView) inflate.findViewById(2131297184);
        this.secondStepText.setCompoundDrawablesRelativeWithIntrinsicBounds(this.stepIcons[1], 0, 0, 0);
        this.secondStepBackground = ((LayerDrawable) this.secondStepText.getBackground()).getDrawable(1);
        this.fadeOutAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        this.fadeOutAnimator.setDuration(80);
        // The same cubic-bezier curve as the chooser's step animator; the fade-in below uses a
        // different curve.
        this.fadeOutAnimator.setInterpolator(PathInterpolatorCompat.create(0.409f, 0.111f, 0.684f, 0.511f));
        this.fadeOutAnimator.addUpdateListener(new FadeOutUpdateListener(this));
        this.fadeInAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.fadeInAnimator.setDuration(320);
        this.fadeInAnimator.setInterpolator(PathInterpolatorCompat.create(0.163f, 0.422f, 0.369f, 1.0f));
        this.fadeInAnimator.addUpdateListener(new FadeInUpdateListener(this));
        this.scrollView = (HorizontalScrollView) inflate.findViewById(2131297090);
        this.slideView = this.scrollView.findViewById(2131297167);
        float d = DefaultBrowserHelper.getDisplayScale();
        // Larger display scales get extra top padding on the sliding content, using the same
        // threshold as the chooser.
        if (d > 1.01f) {
            View view = this.slideView;
            view.setPaddingRelative(view.getPaddingStart(), getResources().getDimensionPixelSize(2131166051), this.slideView.getPaddingEnd(), this.slideView.getPaddingBottom());
        }
        this.scrollView.setOnTouchListener(new StepScrollTouchListener(this));
        // The touch and layout listeners receive this fragment; they are registered here, once per
        // created view.
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new StepScrollLayoutListener(this));
        inflate.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimatedVectorDrawableCompat drawableCompat = this.animatedDrawable;
        if (drawableCompat != null) {
            // Unregistering stops the end callback from posting restarts after the fragment is
            // destroyed.
            drawableCompat.unregisterAnimationCallback(this.animationCallback);
        }
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            AnimatedVectorDrawableCompat drawableCompat = this.animatedDrawable;
            if (drawableCompat != null) {
                drawableCompat.start();
            }
            // resetState posts sequenceTask, and onStop removes it, so each visible period
            // schedules its own sequence. Exceptions here are only logged.
            resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AnimatedVectorDrawableCompat drawableCompat = this.animatedDrawable;
        if (drawableCompat != null) {
            drawableCompat.stop();
        }
        // Both posted tasks are removed so that neither the restart nor the step sequence runs
        // while stopped.
        MainThreadPoster.getHandler().removeCallbacks(this.startAnimationTask);
        MainThreadPoster.getHandler().removeCallbacks(this.sequenceTask);
    }

    @Override
    public void onClick(View view) {
        // The listener is set only on the root view, so this finishes the activity only when the
        // root itself carries that id.
        if (view.getId() == 2131296508 && isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sets the starting visuals: step one fully shown with its background layer opaque, and step
     * two at 60% with its layer hidden.
     */
    public final void resetState() {
        this.firstStepText.setAlpha(1.0f);
        this.secondStepText.setAlpha(0.6f);
        this.firstStepBackground.setAlpha(255);
        this.secondStepBackground.setAlpha(0);
        // The slide is reset to 0 only when a positive offset is set.
        if (this.translationOffset > 0.0f) {
            this.slideView.setTranslationX(0.0f);
        }
        // Each call queues one more sequence 1700 ms later. The end callback calls this on every
        // pass, so the sequence repeats with each loop.
        MainThreadPoster.postDelayed(this.sequenceTask, 1700);
    }
}
