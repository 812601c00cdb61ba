/*
 * Row of dot images for the guide pager; UserGuideActivity adds the dots. setChildSelected selects
 * the child at the given index and deselects every other one, so an out-of-range index leaves all
 * of them unselected. Every child must be an ImageView.
 */
package com.miui.org.chromium.chrome.browser.userguide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GuideIndicator extends LinearLayout {
    public void setChildSelected(int i) {
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            ImageView imageView = (ImageView) getChildAt(i2);
            if (i2 == i) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
    }

    public GuideIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
