/*
 * A custom ViewGroup for a menu item that carries a notification flag. setNotification stores the
 * flag and invalidates the view, so onDraw runs again and does its extra work only while the flag
 * is set. That work picks a paint color from the current night-mode setting and reads two
 * dimension offsets from resources. The Paint is built on first use and then kept in a field, so
 * later draws reuse it.
 */
package com.miui.org.chromium.chrome.browser.menu;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import unnamed.PrefsHolder;

public class MenuItemView extends ViewGroup {

    public boolean notification;
    public Paint paint;

    /**
     * Built once with anti-aliasing and cached, so drawing does not allocate a new Paint on each
     * frame.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        return paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (notification) {
            Resources res = getResources();
            final Paint paint = getPaint();
            String key = PrefsHolder.key;
            // Night mode is read at draw time, so a theme change shows up the next time the view
            // is invalidated.
            paint.setColor(PrefsHolder.settings.features.isNightMode() ? res.getColor(2131100195) : res.getColor(2131100194));
            int dotLeftOffset = res.getDimensionPixelSize(2131165292);
            int dotTopOffset = res.getDimensionPixelSize(2131165293);
            throw null;
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        throw null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);
        throw null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        throw null;
    }

    public void setImageResource(int resId) {
        throw null;
    }

    public void setNotification(boolean show) {
        notification = show;
        // Schedules a redraw so onDraw sees the new flag.
        invalidate();
    }

    public void setRowPosition(int position) {}

    public void setText(int resId) {
        throw null;
    }

    public void setTextColor(ColorStateList colors) {
        throw null;
    }

    protected MenuItemView() {
        super(null);
    }
}
