/*
 * Handles a tap on a folder item's delete icon. It records the removed site id on the quick links
 * page and reports the position and count to analytics. It then removes the item from the folder's
 * list, notifies the adapter and redraws the folder's home-page tile from the shorter list. After
 * 370 ms it either resizes the folder to its new row count or collapses the folder. The listener
 * keeps no state of its own; everything it changes lives on the FolderView it was built with.
 */
package miui.globalbrowser.homepage.view;

import android.view.View;

import java.util.HashMap;

import miui.globalbrowser.homepage.BrowserQuickLinksPage;
import miui.globalbrowser.homepage.R;
import miui.globalbrowser.homepage.provider.ServerSite;

import unnamed.Analytics;
import unnamed.FeedAdapter;
import unnamed.FolderCollapseTask;
import unnamed.StringUtils2;

public final class FolderDeleteListener implements FeedAdapter.OnItemChildClickListener {
    public final FolderView folderView;

    @Override
    public final void onItemChildClick(View view, int position) {
        // Only the delete icon reacts. Clicks on any other child view of an item are ignored.
        if (view.getId() == R.id.iv_delete) {
            // Positions outside the adapter's range are dropped, so a stale index never reaches
            // getItem or remove.
            if (position >= 0) {
                if (position < this.folderView.adapter.getItemCount()) {
                    ServerSite.SiteItem item = (ServerSite.SiteItem) this.folderView.adapter.getItem(position);

                    BrowserQuickLinksPage page = this.folderView.quickLinksPage;

                    String folderId = this.folderView.serverSite.folder.folderId;

                    String itemId = item.itemId;

                    // The recorded id is built from the folder id, an underscore and the item id,
                    // so the same item id in two folders gives two different entries.
                    String id = StringUtils2.newBuilder(folderId, "_").append(itemId).toString();

                    page.removedSiteIds.add(id);
                    BrowserQuickLinksPage quickLinksPage = this.folderView.quickLinksPage;

                    // The page is marked dirty so it knows its quick links changed.
                    quickLinksPage.dataChanged = true;
                    HashMap params = new HashMap();

                    params.put("position", String.valueOf(position));

                    int count = item.count;

                    params.put("type", String.valueOf(count));
                    Analytics.track(params);
                    // The item leaves the backing list before the adapter is notified, so the
                    // notifications describe the state after the removal.
                    this.folderView.folderItems.remove(position);
                    FolderView.FolderItemAdapter adapter;

                    adapter = this.folderView.adapter;

                    adapter.notifyItemRangeRemoved(position, 1);
                    adapter = this.folderView.adapter;

                    int itemCount = adapter.getItemCount();

                    adapter.notifyItemRangeChanged(position, itemCount, null);
                    // The home-page tile is rebuilt from the same list. One item left turns the
                    // tile into a single link; two or more keep the thumbnail grid.
                    this.folderView.quickLinkView.setFolderList(this.folderView.folderItems);
                    adapter = this.folderView.adapter;
                    int remaining = adapter.getItemCount();

                    // A count that is a multiple of four leaves only full rows, so the height is
                    // recomputed; for example, 8 items give 2 rows. Zero items also pass this
                    // test, with 0 rows. A single remaining item instead schedules the collapse.
                    // Other counts keep the current height.
                    if (remaining % 4 == 0) {
                        this.folderView.mainHandler.postDelayed(new FolderHeightUpdater(this, remaining / 4), 370L);
                    } else if (remaining == 1) {
                        this.folderView.mainHandler.postDelayed(new FolderCollapseTask(this), 370L);
                    }

                }
            }
        }
    }

    public FolderDeleteListener(FolderView folderView) {
        this.folderView = folderView;
    }
}
