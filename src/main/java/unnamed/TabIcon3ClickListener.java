package unnamed;

import android.view.View;

import miui.globalbrowser.download.DownloadTabLayout;

/**
 * Tap on tab icon 3 of the downloads tab strip: selects page 3.
 */
public final class TabIcon3ClickListener implements View.OnClickListener {
    public final DownloadTabLayout tabLayout;

    public TabIcon3ClickListener(DownloadTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View view) {
        tabLayout.selectTab(3, false);
    }
}
