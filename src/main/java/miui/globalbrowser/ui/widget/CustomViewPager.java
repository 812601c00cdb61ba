/*
 * ViewPager with a switch, canScroll, that is on by default. While the switch is off, both
 * intercepting and handling touches report false, so a drag neither moves the pages nor is taken
 * from the children, and code must change pages itself.
 */
package miui.globalbrowser.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off: while getCanScroll() is false, touches neither
 * move the pages nor are taken from the children, and pages change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    public boolean canScroll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the parent class entirely when scrolling is off, so the pager
        // also keeps no drag state from those gestures.
        return getCanScroll() && super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        return getCanScroll() && super.onTouchEvent(ev);
    }
}
