/*
 * Writes an edited quick link by its site id through SiteStore.updateSite, then reloads
 * QuickLinkDataProvider from the database. The order matters, because the reload reads what the
 * update wrote.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import android.content.Context;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;

import unnamed.SiteStore;

/**
 * Background task that stores a quick link's edited URL and title and then reloads the home grid
 * from the database.
 */
public final class QuickLinkUpdateTask implements Runnable {
    private final Context context;
    private final String siteId;
    private final String url;
    private final String title;

    public QuickLinkUpdateTask(Context context, String siteId, String url, String title) {
        // Only the application context is kept, so a task running after its screen closes holds no
        // activity.
        this.context = context.getApplicationContext();
        this.siteId = siteId;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        SiteStore.updateSite(context, siteId, url, title);
        QuickLinkDataProvider.getInstance(context).reloadFromDatabase();
    }
}
