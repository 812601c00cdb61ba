package unnamed;

import android.view.View;

import miui.globalbrowser.download.DownloadTabLayout;

/**
 * Tap on tab icon 1 of the downloads tab strip: selects page 1.
 */
public final class TabIcon1ClickListener implements View.OnClickListener {
    public final DownloadTabLayout tabLayout;

    public TabIcon1ClickListener(DownloadTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View view) {
        tabLayout.selectTab(1, false);
    }
}
