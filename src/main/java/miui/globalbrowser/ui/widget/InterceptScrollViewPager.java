/*
 * ViewPager whose swiping is off by default: touches reach the parent class only after
 * setAvailableScrollX(true), and until then every drag is left to the pages.
 */
package miui.globalbrowser.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose horizontal swiping is allowed only while setAvailableScrollX(true) is in effect;
 * otherwise touches go to the pages and the pager moves only from code.
 */
public class InterceptScrollViewPager extends ViewPager {
    public boolean availableScrollX;

    public InterceptScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvailableScrollX(boolean available) {
        this.availableScrollX = available;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits before the parent class, so while swiping is off the pager records no
        // drag state and never takes a gesture from a page.
        return availableScrollX && super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        return availableScrollX && super.onTouchEvent(ev);
    }
}
