/*
 * A CustomViewPager whose getCanScroll override always answers false; everything else is inherited
 * unchanged.
 */
package miui.globalbrowser.homepage;

import android.content.Context;
import android.util.AttributeSet;

import miui.globalbrowser.ui.widget.CustomViewPager;

public class HomeViewPager extends CustomViewPager {
    public HomeViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean getCanScroll() {
        return false;
    }
}
