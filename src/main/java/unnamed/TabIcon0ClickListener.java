package unnamed;

import android.view.View;

import miui.globalbrowser.download.DownloadTabLayout;

/**
 * Tap on tab icon 0 of the downloads tab strip: selects page 0.
 */
public final class TabIcon0ClickListener implements View.OnClickListener {
    public final DownloadTabLayout tabLayout;

    public TabIcon0ClickListener(DownloadTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View view) {
        tabLayout.selectTab(0, false);
    }
}
