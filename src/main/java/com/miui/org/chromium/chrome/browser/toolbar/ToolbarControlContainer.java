/*
 * Frame layout that wraps the toolbar: after inflation it finds the toolbar child, and it claims
 * touch gestures that begin below the toolbar's height so they are not passed on to views behind
 * it. The height is read once, in pixels, from a dimension resource at construction.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.R;

public class ToolbarControlContainer extends FrameLayout {
    public ToolbarLayout toolbarLayout;
    public final float toolbarHeight;

    public ToolbarControlContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.toolbarHeight = context.getResources().getDimension(2131166131);
    }

    @Override
    public final void onFinishInflate() {
        // Stays null until inflation has finished.
        this.toolbarLayout = (ToolbarLayout) findViewById(R.id.toolbar);
        super.onFinishInflate();
    }

    public int getToolbarBackgroundColor() {
        // The provider's color is queried but the container always reports 0.
        ((ToolbarLayout) this.toolbarLayout).getToolbarDataProvider().getPrimaryColor();
        return 0;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches that start below the toolbar are consumed here.
        if (motionEvent.getActionMasked() == 0 && (motionEvent.getY() <= this.toolbarHeight ? 1 : 0) == 0) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
