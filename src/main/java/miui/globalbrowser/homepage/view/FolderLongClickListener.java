/*
 * A long press on a folder item puts the quick links page into edit mode and raises this folder
 * above its siblings. It sets deleteVisible and rebinds all items so each one shows its delete
 * icon. It returns true to report the long press as handled.
 */
package miui.globalbrowser.homepage.view;

import android.view.View;

import unnamed.FeedAdapter;

public final class FolderLongClickListener implements FeedAdapter.OnItemLongClickListener {
    public final FolderView folderView;

    @Override
    public final boolean onItemLongClick(View view, int position) {
        this.folderView.quickLinksPage.enterEditMode();
        this.folderView.bringToFront();
        this.folderView.deleteVisible = true;
        this.folderView.adapter.notifyDataSetChanged();
        return true;
    }

    public FolderLongClickListener(FolderView folderView) {
        this.folderView = folderView;
    }
}
