/*
 * A click listener that fixes its tab index when built.
 */
package unnamed;

import android.view.View;

import miui.globalbrowser.download.DownloadTabLayout;

/**
 * Tap on a tab icon of the downloads tab strip: selects the icon's page.
 */
public final class TabIconClickListener implements View.OnClickListener {
    public final DownloadTabLayout tabLayout;
    public final int index;

    public TabIconClickListener(DownloadTabLayout tabLayout, int index) {
        this.tabLayout = tabLayout;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // index is captured at construction, so the listener must be rebuilt if icons are
        // reordered.
        tabLayout.selectTab(index, false);
    }
}
