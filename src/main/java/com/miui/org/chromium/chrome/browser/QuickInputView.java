/*
 * A plain FrameLayout subclass with only the two-argument constructor, the one layout inflation
 * calls, so it can be named as a tag in layout XML.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Quick-input panel of the browser window, inflated on first use from quick_input_stub
 * (ChromeTabbedActivity.getQuickInputView).
 */
public class QuickInputView extends FrameLayout {
    public QuickInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
