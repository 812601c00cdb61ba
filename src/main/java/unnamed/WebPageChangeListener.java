/*
 * Reacts when a page is selected in a MiWebViewGroup pager. When the group has a tab and the
 * selected holder differs from placeholderHolder, it clears find highlights on the previous web
 * view and records the new holder. Then it either loads an empty holder, only reports the URL
 * while a pending position is set, or reloads the current view's URL, pauses the neighbouring
 * pages and resumes the current one. Scroll callbacks do nothing.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.browser.webview.MiViewHolder;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

public final class WebPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MiWebViewGroup webViewGroup;

    @Override
    public final void onPageSelected(int i) {
        // Without a tab, selection is ignored.
        if (this.webViewGroup.tab != null) {
            MiViewHolder currentMiViewHolder = this.webViewGroup.getCurrentMiViewHolder();
            MiWebViewGroup miWebViewGroup = this.webViewGroup;
            MiViewHolder miViewHolder = miWebViewGroup.placeholderHolder;
            // Selecting the holder that is already recorded does nothing.
            if (currentMiViewHolder != miViewHolder) {
                // Matches are cleared only on a non-custom holder that has a view with an active
                // find. Custom views are never cast to MiWebView.
                if (!(miViewHolder == null || miViewHolder.hasNoMiView() || miWebViewGroup.placeholderHolder.customView || !((MiWebView) miWebViewGroup.placeholderHolder.getMiView()).hasActiveFind)) {
                    ((MiWebView) miWebViewGroup.placeholderHolder.getMiView()).clearMatches();
                }
                // The record is updated before the branches, so the next selection is compared
                // against this holder.
                miWebViewGroup.placeholderHolder = miWebViewGroup.getCurrentMiViewHolder();
                // A holder with no view is loaded first, and then the tab is told the group's URL.
                if (miWebViewGroup.getCurrentMiViewHolder().hasNoMiView()) {
                    miWebViewGroup.loadCurrentHolder();
                    miWebViewGroup.tab.onPageUpdated(miWebViewGroup.getUrl());
                } else if (miWebViewGroup.pendingPosition != -1) {
                    miWebViewGroup.tab.onPageUpdated(miWebViewGroup.getUrl());
                } else {
                    miWebViewGroup.loadUrlInCurrent(miWebViewGroup.getCurrentMiViewHolder().getMiView().getUrl());
                    // The neighbours are the holders at currentItem - 1 and + 1. A null holder,
                    // such as one past either end, is skipped, and so is a custom view.
                    MiViewHolder miViewHolder2 = (MiViewHolder) ((MiPagerAdapter) miWebViewGroup.getAdapter()).getHolderAt(miWebViewGroup.getCurrentItem() - 1);
                    MiViewHolder miViewHolder3 = (MiViewHolder) ((MiPagerAdapter) miWebViewGroup.getAdapter()).getHolderAt(miWebViewGroup.getCurrentItem() + 1);
                    if (!(miViewHolder2 == null || miViewHolder2.customView)) {
                        MiWebViewGroup.pauseHolder(miViewHolder2);
                    }
                    if (!(miViewHolder3 == null || miViewHolder3.customView)) {
                        MiWebViewGroup.pauseHolder(miViewHolder3);
                    }
                    // The current holder is resumed after its neighbours are paused.
                    miWebViewGroup.resumeHolder(miWebViewGroup.getCurrentMiViewHolder());
                }
            }
        }
    }

    public WebPageChangeListener(MiWebViewGroup miWebViewGroup) {
        this.webViewGroup = miWebViewGroup;
    }

    /**
     * Scroll progress is ignored.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Scroll state changes are ignored.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
