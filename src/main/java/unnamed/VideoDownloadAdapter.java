/*
 * Binds each downloaded-video row through BaseDownloadAdapter's shared helpers.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.List;

import miui.globalbrowser.download.R;

/**
 * Two-column grid of downloaded videos: a frame of the video with the play mark, title and size.
 */
public final class VideoDownloadAdapter extends BaseDownloadAdapter {
    public VideoDownloadAdapter(Activity activity, int layoutId, List<DownloadItem> items) {
        super(activity, layoutId, items);
    }

    @Override
    public final void convert(FeedViewHolder holder, Object data) {
        // The rows hold DownloadItem objects, so this cast holds for the list given to the
        // constructor. The video file-type drawable goes to bindThumbnail, the play triangle is
        // always shown and the duration view is always hidden.
        DownloadItem item = (DownloadItem) data;
        bindThumbnail(holder, item, R.drawable.file_type_video);
        holder.getView(R.id.download_video_triangle).setVisibility(View.VISIBLE);
        holder.setVisible(R.id.tv_duration, false);
        bindText(holder, item);
        bindCheckBox(holder, item);
    }
}
