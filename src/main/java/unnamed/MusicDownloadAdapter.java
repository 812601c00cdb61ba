/*
 * Binds each DownloadItem row with the fixed music icon, then leaves the text and checkbox binding
 * to the base adapter's helpers.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import java.util.List;

import miui.globalbrowser.download.R;

/**
 * List of downloaded audio files: music icon, title, size and date.
 */
public final class MusicDownloadAdapter extends BaseDownloadAdapter {
    public MusicDownloadAdapter(Activity activity, int layoutId, List<DownloadItem> items) {
        super(activity, layoutId, items);
    }

    @Override
    public final void convert(FeedViewHolder holder, Object data) {
        // The data object is cast without a check, so the list must hold only DownloadItem
        // entries.
        DownloadItem item = (DownloadItem) data;
        ((ImageView) holder.getView(R.id.download_icon)).setImageResource(R.drawable.file_type_music);
        bindText(holder, item);
        bindCheckBox(holder, item);
    }
}
