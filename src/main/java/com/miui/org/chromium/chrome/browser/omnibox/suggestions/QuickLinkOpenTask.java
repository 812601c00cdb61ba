/*
 * Runnable that marks the red-point badge of one quick-link url as read in SiteStore. It uses the
 * context of the adapter's outer view.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import unnamed.SiteStore;

public final class QuickLinkOpenTask implements Runnable {
    public final SuggestionViewQuickLink.QuickLinkAdapter owner;
    public final String url;

    public QuickLinkOpenTask(SuggestionViewQuickLink.QuickLinkAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        SiteStore.markRedPointRead(owner.getOuter().context, url);
    }
}
