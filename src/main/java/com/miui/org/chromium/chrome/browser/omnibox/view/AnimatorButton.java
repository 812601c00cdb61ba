/*
 * Custom view that shows either a drawable or a centered text label, never both at once. Whenever
 * the image or text changes, it runs a short decelerating animation that grows the image from 20%
 * to full size. setImageResource and setText each clear the other content and start that
 * animation. The animator writes scale and invalidates, and onDraw draws the image scaled about
 * the view center, or the text centered without scaling. Layout changes recompute image bounds and
 * text paint settings through updateLayout.
 */
package com.miui.org.chromium.chrome.browser.omnibox.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import unnamed.AppContextHolder2;

public class AnimatorButton extends View {
    /**
     * Shared by every AnimatorButton instance, so its size, colour and alignment are set before
     * use, and onDraw sets the colour again before each text draw.
     */
    public static final TextPaint textPaint = new TextPaint();

    public Context context;
    public Drawable image;
    public ValueAnimator animator;
    public int imageResId;
    public int imageWidth;
    public int imageHeight;
    public String text;
    public int textColor;
    public int textSize;
    public boolean selected;
    /**
     * Image scale factor, 0.2 to 1.0 while animating. It is 0 until an animation or
     * setImageResource sets it.
     */
    public float scale;
    public final int animDuration;

    public AnimatorButton(Context context, AttributeSet attrs)  {
        super(context, attrs);
        text = "";
        selected = false;
        this.context = context;
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a real change of bounds triggers updateLayout, since the image bounds
                // depend on the view size.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    AnimatorButton button = AnimatorButton.this;
                    TextPaint paint = AnimatorButton.textPaint;
                    button.updateLayout();
                }
            }
        });
        textSize = context.getResources().getDimensionPixelSize(2131165899);
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        textPaint.setAntiAlias(true);
        Context appContext = AppContextHolder2.appContext;
    }

    public final void updateLayout() {
        if (image == null && TextUtils.isEmpty(text)) {
            return;
        }
        // The image is centered at its intrinsic size. A 48x48 image in a 120x80 view gets the
        // bounds (36,16)-(84,64).
        if (image != null) {
            imageWidth = image.getIntrinsicWidth();
            imageHeight = image.getIntrinsicHeight();
            int left = (getWidth() - imageWidth) / 2;
            int top = (getHeight() - imageHeight) / 2;
            image.setBounds(left, top, left + imageWidth, top + imageHeight);
        } else if (!TextUtils.isEmpty(text)) {
            // The colour resource is picked by the selected flag.
            textColor = context.getResources().getColor(selected ? 2131100382 : 2131100381);
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Bounds and paint are refreshed first. Then a running animator is cancelled so that two
     * animators do not both write scale.
     */
    public final void startAnimation() {
        updateLayout();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.2f, 1.0f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) {
            int save = canvas.save();
            // Scaling pivots on the view center, so the centered image grows outward from its
            // middle.
            canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
            int resId = imageResId;
            // These images are stretched over the whole view instead of being centered.
            boolean canScale = !(resId == 2131231433 || resId == 2131231434 || resId == 2131231538 || resId == 2131231539);
            if (!canScale) {
                image.setBounds(0, 0, getWidth(), getHeight());
            }
            image.draw(canvas);
            // Restoring to the saved count undoes the scale for any later drawing on this canvas.
            canvas.restoreToCount(save);
        } else if (!TextUtils.isEmpty(text)) {
            Paint paint = textPaint;
            paint.setColor(textColor);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            // This baseline centers the text box vertically. With height 100, ascent -30 and
            // descent 10, the text height is 40 and the baseline is 100 - 30 - 10 = 60, which puts
            // the text between 30 and 70.
            float baseline = getHeight() - (getHeight() - textHeight) / 2F - fontMetrics.descent;
            String content = text;
            canvas.drawText(content, 0, content.length(), getWidth() / 2, baseline, paint);
        }
    }

    public void setImageResource(int resId) {
        if (imageResId != resId) {
            text = "";
            imageResId = resId;
            // If loading fails, only a warning is logged and image keeps its earlier drawable.
            try {
                image = getResources().getDrawable(resId);
            } catch (Exception exception) {
                Log.w("AnimatorButton", exception.getMessage());
            }
            // These images are shown at full size without the scale animation.
            boolean canAnim = !(resId == 2131231433 || resId == 2131231434 || resId == 2131231538 || resId == 2131231539);
            if (canAnim) {
                startAnimation();
            } else {
                // Without animation, scale is set to full size directly, so the image is not drawn
                // at 0 or at a partial size.
                scale = 1F;
                invalidate();
            }
        }
    }

    public void setText(String text) {
        // Only a changed string clears the image, sets imageResId to -1 and restarts the
        // animation. Passing the same text does nothing.
        if (!this.text.equals(text)) {
            this.text = text;
            image = null;
            imageResId = -1;
            startAnimation();
        }
    }

}
