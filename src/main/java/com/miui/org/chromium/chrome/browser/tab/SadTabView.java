/*
 * Measures a scrolling page whose reload button either spans the full width or wraps its content,
 * chosen on each measure pass from the offered size and a width cap set at construction.
 */
package com.miui.org.chromium.chrome.browser.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.miui.org.chromium.chrome.R;

public class SadTabView extends ScrollView {
    public int maxLayoutWidth;

    public SadTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cap of 620 dp in pixels: at density 2.0 it is 1240 px.
        this.maxLayoutWidth = (int) (context.getResources().getDisplayMetrics().density * 620.0f);
    }

    @Override // android.widget.ScrollView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        Button button = (Button) findViewById(R.id.sad_tab_reload_button);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        // Example at density 2.0: a 1080 by 1920 offer gives full width, while 1920 by 1080 wraps
        // unless the button's last laid-out width exceeds 1920.
        if (width <= height && width <= this.maxLayoutWidth || button.getWidth() > width) {
            params.width = -1;
            params.gravity = 7;
        } else {
            params.width = -2;
            params.gravity = 8388613;
        }
        // The params must be set before super.onMeasure so that this same pass measures the button
        // with them.
        button.setLayoutParams(params);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
