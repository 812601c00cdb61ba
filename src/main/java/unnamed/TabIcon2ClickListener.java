package unnamed;

import android.view.View;

import miui.globalbrowser.download.DownloadTabLayout;

/**
 * Tap on tab icon 2 of the downloads tab strip: selects page 2.
 */
public final class TabIcon2ClickListener implements View.OnClickListener {
    public final DownloadTabLayout tabLayout;

    public TabIcon2ClickListener(DownloadTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View view) {
        tabLayout.selectTab(2, false);
    }
}
