package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AppContext;
import unnamed.CubicBezierInterpolator;
import unnamed.DefaultBrowserHelper;
import unnamed.FadeInUpdateListener;
import unnamed.FadeOutUpdateListener;
import unnamed.MainThreadPoster;
import unnamed.StepScrollLayoutListener;
import unnamed.StepScrollTouchListener;
import unnamed.b4;
import unnamed.c4;
import unnamed.j3;
import unnamed.k3;
import unnamed.vl1;

/**
 * Guide for setting the default browser in system settings; loops an animated vector and then
 * highlights the second step.
 */
public class DefaultBroserFragmentForSystemSettings extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public b4 animatedDrawable;
    public AnimatorSet animatorSet;
    /**
     * After each animation cycle it restarts the drawable and resets the step highlights, but only
     * while the fragment is attached.
     */
    public k3 animationCallback = new k3() {
        @Override
        public final void a() {
            if (DefaultBroserFragmentForSystemSettings.this.isAdded() && DefaultBroserFragmentForSystemSettings.this.getActivity() != null) {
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
    public int[] stepIcons = {2131231526, 2131231527};
    public Runnable startAnimationTask = new Runnable() {
        @Override
        public final void run() {
            b4 drawableCompat = DefaultBroserFragmentForSystemSettings.this.animatedDrawable;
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
            // A new set is built on each run; fade-out (80 ms) then fade-in (320 ms), with the
            // slide played alongside when present.
            DefaultBroserFragmentForSystemSettings.this.animatorSet = new AnimatorSet();
            DefaultBroserFragmentForSystemSettings.this.animatorSet.playSequentially(DefaultBroserFragmentForSystemSettings.this.fadeOutAnimator, DefaultBroserFragmentForSystemSettings.this.fadeInAnimator);
            ObjectAnimator slide = DefaultBroserFragmentForSystemSettings.this.slideAnimator;
            if (slide != null) {
                DefaultBroserFragmentForSystemSettings.this.animatorSet.playTogether(slide);
            }
            DefaultBroserFragmentForSystemSettings.this.animatorSet.start();
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        b4 drawableCompat = null;
        View inflate = layoutInflater.inflate(2131492942, null);
        ImageView imageView = (ImageView) inflate.findViewById(2131296744);
        Context context = AppContext.context;
        // From API 24 the platform AnimatedVectorDrawable is used as the delegate; below that the
        // XML resource is parsed by hand.
        if (Build.VERSION.SDK_INT >= 24) {
            drawableCompat = new b4(context);
            Resources resources = context.getResources();
            Resources.Theme theme = context.getTheme();
            ThreadLocal<TypedValue> typedValueCache = vl1.a;
            drawableCompat.h = resources.getDrawable(2131232010, theme);
            drawableCompat.h.setCallback(drawableCompat.m);
            new b4.c(drawableCompat.h.getConstantState());
        } else {
            int ignored = b4.n;
            Resources resources = context.getResources();
            try {
                XmlPullParser xml = resources.getXml(2131232010);
                AttributeSet attributeSet = Xml.asAttributeSet(xml);
                int next;
                // Skip ahead to the first start tag or the end of the document
                do {
                    next = xml.next();
                } while (next != 2 && next != 1);
                // Reaching the document end without a start tag means the resource is invalid.
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                Resources themedResources = context.getResources();
                Resources.Theme theme = context.getTheme();
                b4 inflated = new b4(context);
                inflated.inflate(themedResources, xml, attributeSet, theme);
                drawableCompat = inflated;
            } catch (XmlPullParserException e) {
                Log.e("AnimatedVDCompat", "parser error", e);
            } catch (IOException e) {
                Log.e("AnimatedVDCompat", "parser error", e);
            }
        }
        // Stays null if parsing failed, so the next line would then throw.
        this.animatedDrawable = drawableCompat;
        k3 callback = this.animationCallback;
        Drawable delegate = drawableCompat.h;
        // With a platform delegate the callback is registered on it; otherwise it is kept in the
        // compat list and attached once to the animator.
        if (delegate != null) {
            AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) delegate;
            if (callback.a == null) {
                callback.a = new j3(callback);
            }
            animatedVectorDrawable.registerAnimationCallback(callback.a);
        } else if (callback != null) {
            if (drawableCompat.l == null) {
                drawableCompat.l = new ArrayList<>();
            }
            if (!drawableCompat.l.contains(callback)) {
                drawableCompat.l.add(callback);
                if (drawableCompat.k == null) {
                    drawableCompat.k = new c4(drawableCompat);
                }
                drawableCompat.i.b.addListener(drawableCompat.k);
            }
        }
        imageView.setImageDrawable(this.animatedDrawable);
        this.firstStepText = (TextView) inflate.findViewById(2131297212);
        this.firstStepText.setCompoundDrawablesRelativeWithIntrinsicBounds(this.stepIcons[0], 0, 0, 0);
        this.firstStepBackground = ((LayerDrawable) this.firstStepText.getBackground()).getDrawable(1);
        this.secondStepText = (TextView) inflate.findViewById(2131297184);
        this.secondStepText.setCompoundDrawablesRelativeWithIntrinsicBounds(this.stepIcons[1], 0, 0, 0);
        this.secondStepBackground = ((LayerDrawable) this.secondStepText.getBackground()).getDrawable(1);
        this.fadeOutAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        this.fadeOutAnimator.setDuration(80);
        this.fadeOutAnimator.setInterpolator(new CubicBezierInterpolator(0.409d, 0.111d, 0.684d, 0.511d));
        this.fadeOutAnimator.addUpdateListener(new FadeOutUpdateListener(this));
        this.fadeInAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.fadeInAnimator.setDuration(320);
        this.fadeInAnimator.setInterpolator(new CubicBezierInterpolator(0.163d, 0.422d, 0.369d, 1.0d));
        this.fadeInAnimator.addUpdateListener(new FadeInUpdateListener(this));
        this.scrollView = (HorizontalScrollView) inflate.findViewById(2131297090);
        this.slideView = this.scrollView.findViewById(2131297167);
        float d = DefaultBrowserHelper.getDisplayScale();
        // On larger display scales the slide content gets extra top padding, matching the scaling
        // in the chooser fragment.
        if (d > 1.01f) {
            View view = this.slideView;
            view.setPaddingRelative(view.getPaddingStart(), getResources().getDimensionPixelSize(2131166051), this.slideView.getPaddingEnd(), this.slideView.getPaddingBottom());
        }
        this.scrollView.setOnTouchListener(new StepScrollTouchListener(this));
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new StepScrollLayoutListener(this));
        inflate.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b4 drawableCompat = this.animatedDrawable;
        if (drawableCompat != null) {
            k3 callback = this.animationCallback;
            Drawable drawable = drawableCompat.h;
            if (drawable != null) {
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                if (callback.a == null) {
                    callback.a = new j3(callback);
                }
                animatedVectorDrawable.unregisterAnimationCallback(callback.a);
            }
            ArrayList<k3> callbacks = drawableCompat.l;
            if (callbacks != null && callback != null) {
                callbacks.remove(callback);
                // The animator listener is removed only after the last callback has gone.
                if (drawableCompat.l.size() == 0) {
                    c4 listener = drawableCompat.k;
                    if (listener != null) {
                        drawableCompat.i.b.removeListener(listener);
                        drawableCompat.k = null;
                    }
                }
            }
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
            b4 drawableCompat = this.animatedDrawable;
            if (drawableCompat != null) {
                drawableCompat.start();
            }
            resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        b4 drawableCompat = this.animatedDrawable;
        if (drawableCompat != null) {
            drawableCompat.stop();
        }
        // Drops pending restarts and sequences so nothing runs while stopped.
        MainThreadPoster.getHandler().removeCallbacks(this.startAnimationTask);
        MainThreadPoster.getHandler().removeCallbacks(this.sequenceTask);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131296508 && isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Highlights the first step, dims the second, and schedules the sequence after 1700 ms.
     */
    public final void resetState() {
        this.firstStepText.setAlpha(1.0f);
        this.secondStepText.setAlpha(0.6f);
        this.firstStepBackground.setAlpha(255);
        this.secondStepBackground.setAlpha(0);
        if (this.translationOffset > 0.0f) {
            this.slideView.setTranslationX(0.0f);
        }
        MainThreadPoster.postDelayed(this.sequenceTask, 1700);
    }
}
