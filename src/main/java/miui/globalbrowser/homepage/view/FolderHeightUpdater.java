/*
 * Runnable posted by FolderDeleteListener after a deletion. It sets the folder recycler's height
 * to the row count times the folder item height, capped at three and a half rows, and then rebinds
 * every item.
 */
package miui.globalbrowser.homepage.view;

import android.content.res.Resources;
import android.view.ViewGroup;

import miui.globalbrowser.homepage.R;

public final class FolderHeightUpdater implements Runnable {
    public final FolderDeleteListener outer;
    public final int rows;

    @Override
    public final void run() {
        float dimensionPx;
        dimensionPx = (float) this.rows;

        // show at most three and a half rows
        if (dimensionPx >= 3.5F) {
            dimensionPx = 3.5F;
        }

        ViewGroup.LayoutParams layoutParams = this.outer.folderView.folderRecycler.getLayoutParams();
        Resources resources = this.outer.folderView.getResources();


        // For example, with a 100 px item height, 2 rows give 200 px, and 5 rows are capped to
        // give 350 px.
        layoutParams.height = (int) (dimensionPx * resources.getDimension(R.dimen.folder_item_height));
        FolderView.FolderItemAdapter adapter = this.outer.folderView.adapter;

        adapter.notifyDataSetChanged();
    }

    public FolderHeightUpdater(FolderDeleteListener folderDeleteListener, int i) {
        this.outer = folderDeleteListener;
        this.rows = i;
    }
}
