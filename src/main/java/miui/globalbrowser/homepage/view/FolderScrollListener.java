/*
 * Reports which folder items became visible each time scrolling stops, but only for folders with
 * more than 12 items. The range goes to FolderView.trackItemsShown.
 */
package miui.globalbrowser.homepage.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FolderScrollListener extends RecyclerView.OnScrollListener {
    public final FolderView folderView;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // State 0 is RecyclerView's idle state, so tracking runs once per settled scroll rather
        // than on every frame.
        if (state == 0) {
            // With 12 or fewer items no scroll tracking happens here.
            if (this.folderView.adapter.getItemCount() > 12) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // The cast requires the recycler to use a GridLayoutManager. For example, if items
                // 4 to 11 are visible, trackItemsShown receives 4 and 12.
                int position = gridLayoutManager.findFirstVisibleItemPosition();
                // trackItemsShown takes an end past the last item, so the last visible one is included.
                state = gridLayoutManager.findLastVisibleItemPosition() + 1;
                this.folderView.trackItemsShown(position, state);
            }
        }

    }

    public FolderScrollListener(FolderView folderView) {
        super();
        this.folderView = folderView;
    }
}
