/*
 * Binds one DownloadItem per row. convert picks a type icon from the URL, the MIME type and an
 * extension derived from the MIME type and file path; the base class then fills in the text and
 * checkbox.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

import miui.globalbrowser.download.R;

/**
 * List of downloaded files of other types: type icon, title, size and date.
 */
public final class OtherDownloadAdapter extends BaseDownloadAdapter {
    public OtherDownloadAdapter(Activity activity, int layoutId, List<DownloadItem> items) {
        super(activity, layoutId, items);
    }

    @Override
    public final void convert(FeedViewHolder holder, Object data) {
        // The base passes rows as Object, so every row in this adapter must be a DownloadItem.
        DownloadItem item = (DownloadItem) data;
        String path = item.getFilePath();
        DownloadConstants.setFileIcon(holder.getView(R.id.download_icon), item.url, item.mimeType,
                DownloadConstants.getFileExtension(item.mimeType, path));
        bindText(holder, item);
        bindCheckBox(holder, item);
    }
}
