/*
 * Animates a progress bar by clipping where its image is drawn. setProgress records a target and a
 * step size, then a main-thread handler moves currentProgress toward the target every DELAY ms and
 * redraws. updateBounds turns currentProgress into the pixel width of bounds. onDraw paints the
 * drawable into exactly that rectangle in place of the usual ImageView drawing.
 */
package miui.globalbrowser.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Page load progress drawn as the left part of its image, progress 0 to MAX_PROGRESS; the shown
 * part grows towards a new value in small steps (handler message 42).
 */
public class PageProgressView extends ImageView {
    public static final int MAX_PROGRESS = 10000;
    public static final int MSG_UPDATE = 42;
    public static final int STEPS = 10;
    public static final int DELAY = 40;

    public int currentProgress;
    public int targetProgress;
    public int increment;
    public final Rect bounds = new Rect();
    /** Runs the steps; the owner clears it when the view goes away. */
    public Handler handler;

    public PageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_UPDATE) {
                    return;
                }
                // Clamped so the last step lands exactly on the target; the loop stops posting
                // once the target is reached.
                currentProgress = Math.min(targetProgress, currentProgress + increment);
                updateBounds();
                invalidate();
                if (currentProgress < targetProgress) {
                    sendEmptyMessageDelayed(MSG_UPDATE, DELAY);
                }
            }
        };
    }

    public void setProgress(int progress) {
        if (progress < currentProgress) {
            // a new page starts again from its own first value
            currentProgress = progress;
        }
        targetProgress = Math.min(progress, MAX_PROGRESS);
        // Spreads the move over about STEPS steps, each at least 1. From 0 to 10000 the step is
        // 1000, giving ten messages 40 ms apart; from 9995 to 10000 the step is 1.
        increment = Math.max(1, (targetProgress - currentProgress) / STEPS);
        updateBounds();
        invalidate();
        if (handler != null) {
            // Dropping any queued step first keeps a single loop running, however often progress
            // is set.
            handler.removeMessages(MSG_UPDATE);
            handler.sendEmptyMessage(MSG_UPDATE);
        }
    }

    public void updateBounds() {
        // Uses integer maths: a 1080 px wide view at progress 2500 gives a width of 270 px.
        bounds.set(0, 0, getWidth() * currentProgress / MAX_PROGRESS, getHeight());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the drawable goes into bounds rather than being placed by
        // the view's scale type.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }
}
