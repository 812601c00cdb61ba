/*
 * Binds downloaded pictures into a three-column grid, making each cell as tall as one column is
 * wide. It then binds the thumbnail, passing the image file-type icon, and the selection box.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import miui.globalbrowser.download.R;

/**
 * Three-column grid of downloaded pictures, each cell a square showing the picture.
 */
public final class ImageDownloadAdapter extends BaseDownloadAdapter {
    public static final int COLUMNS = 3;

    public ImageDownloadAdapter(Activity activity, int layoutId, List<DownloadItem> items) {
        super(activity, layoutId, items);
    }

    @Override
    public final void convert(FeedViewHolder holder, Object data) {
        DownloadItem item = (DownloadItem) data;
        // Until the list is laid out its width is 0, and the cell keeps its own height. Example: a
        // 1080-pixel-wide list gives cells 1080 / 3 = 360 pixels high.
        if (recyclerView != null && recyclerView.getWidth() > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = recyclerView.getWidth() / COLUMNS;
            holder.itemView.setLayoutParams(params);
        }
        bindThumbnail(holder, item, R.drawable.file_type_image);
        bindCheckBox(holder, item);
    }
}
