/*
 * Text view drawn over a battery-shaped bitmap that is tinted with its current text color and
 * sized exactly to that bitmap. The bitmap is loaded once into a static field and shared by every
 * instance. setTextColor forwards the color to setColor, which stores it and redraws.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miui.org.chromium.chrome.R;

public class BatteryTextView extends AppCompatTextView {
    public static Bitmap batteryBitmap;
    /**
     * -1 is opaque white, the tint used until a color is set.
     */
    public int color = -1;

    public BatteryTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only the alpha channel is kept, so the Paint color supplies the tint when the bitmap is
        // drawn.
        if (batteryBitmap == null) {
            batteryBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.miuim_toolbar_battery_ten)).getBitmap().extractAlpha();
        }
        // 17 is CENTER gravity.
        setGravity(17);
        setPadding(context.getResources().getInteger(R.integer.mi_read_mode_battery_indicator_margin_left),
                getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setColor(this.color);
        // Drawn before super.draw, so the text sits on top of the battery shape.
        canvas.drawBitmap(batteryBitmap, 0.0f, 0.0f, paint);
        canvas.restore();
        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // 0x40000000 is MeasureSpec.EXACTLY, so the text is measured to the bitmap's size whatever
        // the parent offered, and setMeasuredDimension then fixes the result to that size.
        super.onMeasure(0x40000000 | batteryBitmap.getWidth(), 0x40000000 | batteryBitmap.getHeight());
        setMeasuredDimension(batteryBitmap.getWidth(), batteryBitmap.getHeight());
    }

    public void setColor(int i) {
        this.color = i;
        invalidate();
    }

    @Override
    public void setTextColor(int i) {
        super.setTextColor(i);
        setColor(i);
    }
}
