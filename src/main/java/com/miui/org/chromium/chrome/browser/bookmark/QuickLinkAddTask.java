/*
 * Builds a ServerSite card around a SiteItem for the given title and url. It stores the card
 * through SiteStore one place after the count of non-recommended sites, then has
 * QuickLinkDataProvider reload so the grid shows the new link. The reload must come after the
 * write because it reads the database.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.provider.ServerSite;

import unnamed.SiteStore;

/**
 * Background task that adds a user's own quick link after the existing ones and then reloads the
 * home grid from the database.
 */
public final class QuickLinkAddTask implements Runnable {
    private final Context context;
    private final String title;
    private final String url;

    public QuickLinkAddTask(Context context, String title, String url) {
        // Only the application context is kept, so a task still running after its screen closes
        // does not hold that activity.
        this.context = context.getApplicationContext();
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        ServerSite card = new ServerSite();
        ServerSite.SiteItem site = new ServerSite.SiteItem();
        card.site = site;
        card.grid_type = ServerSite.SiteGridType.SITE;
        card.from_type = 1;
        card.recommend_app = false;
        // User links get a local id: "_" and the time of adding.
        site.itemId = "_" + System.currentTimeMillis();
        // The url itself is stored in packageName, and no other url field is set on the site.
        site.itemTitle = title;
        site.packageName = url;
        site.itemType = 1;
        site.flagged = true;
        site.deleted = false;
        site.recommended = false;
        int count = SiteStore.getNonRecommendCount(context);
        // The link goes to position count + 1, so with 7 links the new one is placed at 8. A
        // negative count is treated as 0, which gives position 1.
        SiteStore.addSite(context, card, Math.max(count, 0) + 1);
        QuickLinkDataProvider.getInstance(context).reloadFromDatabase();
    }
}
