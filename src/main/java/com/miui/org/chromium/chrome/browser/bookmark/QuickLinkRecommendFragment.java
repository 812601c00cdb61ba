/*
 * Shows the recommended-sites page in an enhanced web view and lets the back key step through that
 * page's history before leaving the screen.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import miui.globalbrowser.common_business.enhancewebview.EHWebViewFragment;

/**
 * First page of the add-quick-link screen: the recommended-sites web page given as its
 * "web_view_url" argument.
 */
public class QuickLinkRecommendFragment extends EHWebViewFragment {
    /** Goes back in the page's own history while it has one. */
    @Override
    public boolean handleBackPressed() {
        if (webView != null && webView.webView.canGoBack()) {
            webView.webView.goBack();
            return true;
        }
        // Returns false when there is no view or no page history, so the host handles the back
        // press as usual.
        return false;
    }
}
