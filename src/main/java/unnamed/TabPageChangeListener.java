/*
 * Selects the strip tab at the index of each page the pager settles on, so strip tabs must follow
 * the pager's page order.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import miui.globalbrowser.download.DownloadTabLayout;

/**
 * Keeps the downloads tab strip on the page the pager shows.
 */
public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final DownloadTabLayout tabLayout;

    public TabPageChangeListener(DownloadTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageSelected(int position) {
        tabLayout.selectTab(position, true);
    }
}
