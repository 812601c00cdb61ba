/*
 * Opens a tapped folder item and then closes the folder, unless the delete buttons are showing.
 * Type 1 items load in the quick links page's host and type 2 items open through CommonHelper.
 * Each opening click is reported to analytics with the position and the item's count. A pending
 * recommended flag is cleared both in memory and through a background task.
 */
package miui.globalbrowser.homepage.view;

import android.view.View;

import java.util.HashMap;

import miui.globalbrowser.homepage.provider.ServerSite;

import unnamed.Analytics;
import unnamed.CommonHelper;
import unnamed.FeedAdapter;
import unnamed.Logger;
import unnamed.RecFlagClearTask;
import unnamed.TaskRunner;
import unnamed.UrlUtils;

public final class FolderItemClickListener implements FeedAdapter.OnItemClickListener {
    public final FolderView folderView;

    @Override
    public final void onItemClick(FeedAdapter adapter, View view, int position) {
        ServerSite.SiteItem item = (ServerSite.SiteItem) this.folderView.adapter.getItem(position);
        if (item != null) {
            FolderView folder = this.folderView;
            // While delete buttons are visible, a tap must not open the site, so the click is
            // swallowed without tracking or closing.
            if (folder.deleteVisible != true) {
                String packageName = item.packageName;
                this.folderView.getContext();

                // The url to open comes from the item's packageName, not from its itemUrl.
                String url = UrlUtils.normalize(packageName);
                int itemType;
                itemType = item.itemType;

                // Any itemType other than 1 or 2 opens nothing, but the click is still tracked and
                // the folder still closes.
                if (itemType == 1) {
                    Logger.loadUrl(this.folderView.quickLinksPage.host, url);
                } else if (itemType == 2) {
                    CommonHelper.openUrl(this.folderView.getContext(), url);
                }

                HashMap params = new HashMap();
                String positionValue = String.valueOf(position);

                params.put("position", positionValue);
                String typeValue;
                int count;

                count = item.count;
                typeValue = String.valueOf(count);

                params.put("type", typeValue);
                Analytics.track(params);
                // The flag is cleared locally first, so a second tap does not start the task
                // again. The task then receives the folder and the item id.
                if (item.recommended) {
                    item.recommended = false;
                    String itemId = item.itemId;
                    TaskRunner.execute(new RecFlagClearTask(folder, itemId));
                }
                this.folderView.closeFolder();
            }
        }
    }

    public FolderItemClickListener(FolderView folderView) {
        this.folderView = folderView;
    }
}
