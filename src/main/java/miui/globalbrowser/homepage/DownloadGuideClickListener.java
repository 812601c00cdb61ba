/*
 * Handles a tap on the download guide. When the guide has a quick-link listener, it animates the
 * guide on that listener's page with false, and it reports the click as click_got in either case.
 */
package miui.globalbrowser.homepage;

import android.view.View;

public final class DownloadGuideClickListener implements View.OnClickListener {
    public final DownloadGuideView guideView;

    public DownloadGuideClickListener(DownloadGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View view) {
        DownloadGuideView.QuickLinkClickListener quickLinkClickListener = this.guideView.clickListener;
        if (quickLinkClickListener != null) {
            // The listener is cast to DownloadGuideListener, so any other implementation throws
            // ClassCastException here.
            final BrowserQuickLinksPage originalPage = ((DownloadGuideListener) quickLinkClickListener).page;
            originalPage.animateDownloadGuide(this.guideView, false);
        }
        DownloadGuideView.reportOperation("click_got");
    }
}
