/*
 * Adds a page to the home-page quick-link grid, but only while the controller still has an
 * activity. Large icons are first re-encoded as PNG and then stored for the URL. After that,
 * TaskRunner.execute is given work that builds a flagged, non-recommended site entry, inserts it
 * after the existing non-recommended sites and reloads the quick-link provider. An empty message
 * is then sent to the controller's handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import miui.globalbrowser.homepage.provider.ServerSite;
import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;

public final class HomeSiteAddTask implements Runnable {
    public final MainMenuController controller;
    public final Bitmap bitmap;
    public final Context context;
    public final String url;
    public final String title;

    @Override // java.lang.Runnable
    public final void run() {
        // With no activity, none of the steps run: no icon is stored, no site is inserted and no
        // message is sent.
        if (this.controller.chromeActivity != null) {
            Bitmap bitmap = this.bitmap;
            Bitmap bitmap2 = bitmap;
            // Large icons are re-encoded as PNG; a failed re-encode leaves no icon
            if (bitmap != null && bitmap.getByteCount() / 1024 > 32) {
                bitmap2 = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byteArrayOutputStream.flush();
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded,
                    // and the icon is then null.
                    bitmap2 = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                } catch (IOException unused) {
                } catch (Throwable th) {
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (Exception unused2) {
                        }
                    }
                    throw th;
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception unused3) {
                    }
                }
            }
            // The icon is stored even when it is null, for example after a failed re-encode.
            UrlUtils.storeIcon(this.context, this.url, bitmap2, true);
            TaskRunner.execute(new Runnable() {

                @Override // java.lang.Runnable
                public final void run() {
                    ServerSite serverSite = new ServerSite();
                    ServerSite.SiteItem siteItem = new ServerSite.SiteItem();
                    serverSite.site = siteItem;
                    serverSite.grid_type = ServerSite.SiteGridType.SITE;
                    siteItem.recommended = false;
                    siteItem.flagged = true;
                    serverSite.recommend_app = false;
                    siteItem.deleted = false;
                    // The item id is "_" followed by the current time in milliseconds.
                    siteItem.itemId = StringBuilderFactory.create("_").append(System.currentTimeMillis()).toString();
                    ServerSite.SiteItem siteItem2 = serverSite.site;
                    siteItem2.itemTitle = HomeSiteAddTask.this.title;
                    // The page URL is kept in the packageName field, and the title in itemTitle.
                    siteItem2.packageName = HomeSiteAddTask.this.url;
                    siteItem2.itemType = 1;
                    serverSite.from_type = 1;
                    // A count of zero still inserts, so the site is added to an empty grid.
                    int siteCount = SiteStore.getNonRecommendCount(HomeSiteAddTask.this.context);
                    if (siteCount >= 0) {
                        // The new site goes one past the current count. With 4 non-recommended
                        // sites it is inserted at position 5; a negative count skips the insert
                        // and the reload.
                        SiteStore.insertSite(HomeSiteAddTask.this.context, serverSite, false, siteCount + 1);
                        // The provider is reloaded from the database so that it picks up the newly
                        // inserted row.
                        QuickLinkDataProvider.getInstance(HomeSiteAddTask.this.context).reloadFromDatabase();
                    }
                }
            });
            this.controller.handler.sendEmptyMessage(65);
        }
    }

    public HomeSiteAddTask(MainMenuController mainMenuController, Bitmap bitmap, Context context, String str, String str2) {
        this.controller = mainMenuController;
        this.bitmap = bitmap;
        this.context = context;
        this.url = str;
        this.title = str2;
    }
}
