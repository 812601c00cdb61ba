/*
 * Draws a round theme swatch: an outer ring colored by the checked state, a filled circle in the
 * foreground color, then the view's own text on top.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.go.browser.R;

public class ThemeSelectItemView extends AppCompatTextView {

    /**
     * One Paint is shared by every instance; draw sets its color before each circle.
     */
    public static final Paint circlePaint;

    public boolean checked = false;
    public int checkBoundColor;

    static {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
    }

    public int boundColor;
    public int foregroundColor;

    public ThemeSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ThemeSelectItemView);
        // Styleable index 0 gives the ring color, white by default; index 2 gives the checked ring
        // color, transparent by default.
        boundColor = ta.getColor(0,
                                 Color.WHITE);
        
        
        checkBoundColor = ta.getColor(2,
                Color.TRANSPARENT);
        ta.recycle();
    }

    @Override
    public final void draw(Canvas canvas) {
        // draw bound
        if (!checked){
            circlePaint.setColor(boundColor);
        }else  {
            circlePaint.setColor(checkBoundColor);
        }
        // Both center coordinates and the radius come from the width, so a square view is assumed.
        // A width of 40 gives a center at (20, 20) and radius 20.
        canvas.drawCircle(getWidth() >> 1, getWidth() >> 1, getWidth() >> 1,
                circlePaint);

        // draw foreground
        circlePaint.setColor(foregroundColor);
        // The inner circle is 2 pixels smaller, leaving a 2-pixel ring; foregroundColor is 0 until
        // set.
        canvas.drawCircle(getWidth() >> 1, getWidth() >> 1,
                (getWidth() >> 1) - 2, circlePaint);
        super.draw(canvas);
    }

    public void setIsCheck(boolean isCheck) {
        // Redraws only when the checked state really changes; the color setters below do not call
        // invalidate.
        if (checked!=isCheck){
            this.checked = isCheck;
            invalidate();
        }
    }

    public void setBoundColor(int color){
        boundColor = color;
    }

    public void setCheckBoundColor(int color){
        checkBoundColor = color;
    }

    public void setForegroundColor(int color){
        foregroundColor = color;
    }
    

}
