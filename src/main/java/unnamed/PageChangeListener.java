/*
 * Bridges ViewPager changes to the guide activity's indicator. Only onPageSelected is overridden,
 * so the indicator ignores scroll progress and moves only when a new page becomes selected.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.browser.userguide.UserGuideActivity;

/** Moves the first-run guide's page indicator to the page that the user turned to. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final UserGuideActivity activity;

    public PageChangeListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setChildSelected(position);
    }
}
