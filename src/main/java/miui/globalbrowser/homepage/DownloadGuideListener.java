/*
 * Links a download guide's quick-link listener to its quick-links page, which
 * DownloadGuideClickListener reads back to animate the guide.
 */
package miui.globalbrowser.homepage;

public final class DownloadGuideListener implements DownloadGuideView.QuickLinkClickListener {
    public final BrowserQuickLinksPage page;

    public DownloadGuideListener(BrowserQuickLinksPage quickLinks) {
        this.page = quickLinks;
    }
}
