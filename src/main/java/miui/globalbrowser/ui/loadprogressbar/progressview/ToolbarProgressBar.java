/*
 * Draws a thin accent-coloured bar whose filled width is the fraction progress (0 to 1) of the
 * view's width, and fades it out when a load ends. Callers move it with setProgress or
 * applyProgress, which clamp the value, cancel any fade and show the bar. They end it with finish
 * (or setIndeterminate), which either starts a fade or hides the bar at once. The fade animator,
 * the stopped flag and the visibility are shared state: a new progress always cancels a pending
 * fade, and a stopped bar never fades.
 */
package miui.globalbrowser.ui.loadprogressbar.progressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Thin bar under the toolbar that shows how far a page has loaded (0 to 1) in the accent colour,
 * and fades out when the load is done.
 */
public class ToolbarProgressBar extends View {
    /**
     * Length of the fade-out in milliseconds.
     */
    public static final long FADE_DURATION = 200L;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled fraction of the width; applyProgress keeps it in 0..1, and it drops back to 0
     * whenever the bar is hidden.
     */
    public float progress;
    /** Set while a simulated progress, not the page's own, drives the bar. */
    public boolean simulating;
    /** Set once the owner stopped the bar's animations for good. */
    public boolean stopped;
    public boolean attached;
    /**
     * Extra gap kept between the container's bottom edge and the bar; it is added to the
     * container's bottom on every layout change.
     */
    public int topMargin;
    /** Product style: rounded bar ends. */
    public boolean rounded;
    public ViewGroup controlContainer;
    /**
     * The fade now running, or null; the end listener compares against it, so only the latest fade
     * may hide the bar.
     */
    public ObjectAnimator fadeAnimator;

    public ToolbarProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the theme's accent colour; the fallback colour is used only when the theme does
        // not define one.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xff2196f3));
        a.recycle();
        // Hidden until the first progress arrives, so an idle page shows no empty bar.
        setVisibility(View.INVISIBLE);
    }

    public void setProgress(float progress) {
        simulating = false;
        applyProgress(progress);
    }

    public float getProgress() {
        return progress;
    }

    /** Shows the bar at progress, whatever drives it. */
    public void applyProgress(float progress) {
        // Clamps the value, so 1.3 becomes 1 and -0.2 becomes 0; onDraw can then never paint past
        // the view's width or a negative width.
        this.progress = Math.max(0f, Math.min(1f, progress));
        // A fade left over from the last load would otherwise hide the bar midway through this
        // one, and its partial alpha is reset here.
        cancelFade();
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        invalidate();
    }

    public void resetProgress() {
        applyProgress(0f);
    }

    /**
     * Ends the bar for a stopped load: with success it fills up and fades out, else it hides at
     * once.
     */
    public void setIndeterminate(boolean success) {
        finish(success);
    }

    /** The load is over: fills the bar and fades it out, or hides it at once without fade. */
    public void finish(boolean fade) {
        simulating = false;
        cancelFade();
        // No fade is wanted, the bar was stopped, or the bar is not showing, so there is nothing
        // to fade and it hides at once with its progress cleared.
        if (!fade || stopped || getVisibility() != View.VISIBLE) {
            setVisibility(View.INVISIBLE);
            progress = 0f;
            return;
        }
        // The bar is filled to the end before it fades, so the user sees the load complete.
        progress = 1f;
        invalidate();
        fadeAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(FADE_DURATION);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an animator also reports its end; cancelFade clears the field first,
                // so a cancelled fade fails this check and does not hide a bar that is showing a
                // new load.
                if (fadeAnimator == animation) {
                    fadeAnimator = null;
                    setVisibility(View.INVISIBLE);
                    progress = 0f;
                }
            }
        });
        fadeAnimator.start();
    }

    public void cancelFade() {
        // The field is cleared before cancel(), because cancel runs the end listener, which must
        // not find itself still current.
        ObjectAnimator animator = fadeAnimator;
        fadeAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Keeps the bar just below container (the status area) as it changes size. */
    public void setControlContainer(ViewGroup container) {
        controlContainer = container;
        container.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // The margin is rewritten only when it differs, because setLayoutParams asks for a
                // new layout, and that would fire this listener again. For example, with bottom 56
                // and topMargin 2, the margin is set to 58 once and then left alone.
                if (params instanceof ViewGroup.MarginLayoutParams
                        && ((ViewGroup.MarginLayoutParams) params).topMargin != bottom + topMargin) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = bottom + topMargin;
                    setLayoutParams(params);
                }
            }
        });
    }

    public void applyProductStyle() {
        rounded = true;
        invalidate();
    }

    /** False stops the bar for good (its toolbar goes away); true lets it run again. */
    public void setAnimating(boolean animating) {
        // Stopping also cancels a running fade and any simulation; restarting only clears the
        // flag, and the next progress shows the bar again.
        stopped = !animating;
        if (!animating) {
            cancelFade();
            simulating = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        cancelFade();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The filled part runs from the left edge; width 1080 at progress 0.5 fills up to x 540. A
        // progress of 0 draws nothing.
        float right = getWidth() * progress;
        if (right <= 0f) {
            return;
        }
        if (rounded) {
            // A radius of half the height turns both ends into half circles.
            float radius = getHeight() / 2f;
            canvas.drawRoundRect(0f, 0f, right, getHeight(), radius, radius, paint);
        } else {
            canvas.drawRect(0f, 0f, right, getHeight(), paint);
        }
    }
}
