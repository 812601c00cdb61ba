/*
 * The constructor routes both click and long-click listeners through actionListener and keeps
 * items pointing at FeedAdapter's data list. Subclasses bind rows with the bindCheckBox, bindText
 * and bindThumbnail helpers, while editMode and selectedIds, set from outside, decide the check
 * boxes. Listener positions are data positions, so refreshing a row adds the header count.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import miui.globalbrowser.download.R;
import miui.globalbrowser.download2.ui.DownloadActions;

/**
 * Adapter of the video, music, image and other download pages: one row per finished download,
 * check boxes in edit mode. A click goes to the page's action listener first; when the host does
 * not take it (outside edit mode) the file is opened.
 */
public abstract class BaseDownloadAdapter extends FeedAdapter {
    public List<DownloadItem> items;
    /**
     * Ids (DownloadItem.id) of the checked downloads. bindCheckBox shows a box as checked only
     * when editMode is on and the id is here.
     */
    public final HashSet<Integer> selectedIds = new HashSet<>();
    public boolean editMode;
    public DownloadActions.OnActionListener actionListener;
    /** Orientation the rows were laid out for. */
    public int orientation;

    public BaseDownloadAdapter(Activity activity, int layoutId, List<DownloadItem> items) {
        // A null list becomes an empty one, so the adapter starts with a list rather than null.
        super(activity, layoutId, items != null ? items : new ArrayList<DownloadItem>());
        // Read from the superclass field after construction, so items is whatever list FeedAdapter
        // holds; setNewData reads it again the same way.
        this.items = data;
        this.orientation = activity.getResources().getConfiguration().orientation;
        this.onItemClickListener = new OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                return onRowClick(view, position);
            }
        };
        this.onItemLongClickListener = new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                DownloadItem item = (DownloadItem) getItem(position);
                // With no row or no host, the long click is not consumed.
                if (item == null || actionListener == null) {
                    return false;
                }
                boolean handled = actionListener.onItemLongClick(position, item, view);
                // The listener uses data positions, while rows are offset by the headers: with 1
                // header, data row 3 is adapter row 4.
                notifyItemChanged(getHeaderCount() + position);
                return handled;
            }
        };
    }

    private boolean onRowClick(View view, int position) {
        DownloadItem item = (DownloadItem) getItem(position);
        if (item == null) {
            return false;
        }
        if (actionListener != null && actionListener.onItemClick(position, item, view)) {
            // Edit mode: the host changed the selection, so the row's check box is bound again.
            notifyItemChanged(getHeaderCount() + position);
            return true;
        }
        // Every click on an existing item returns true, whichever path ran.
        DownloadStatistics.openItem(context, item, item.status);
        return true;
    }

    @Override
    public void setNewData(List newData) {
        super.setNewData(newData);
        // Read again after the super call, so items follows the list that FeedAdapter now holds.
        items = data;
    }

    public final int getHeaderLayoutCount() {
        return getHeaderCount();
    }

    /** Called after rows were added (1) or removed (0); the empty view comes or goes with the last row. */
    public final void onDataSizeChanged(int added) {
        // Only sizes 1 and 0 need a full refresh: size 1 after the first row is added, size 0
        // after the last one is removed. Other sizes do nothing here.
        if (items.size() <= 1) {
            notifyDataSetChanged();
        }
    }

    /** Lays the rows out again for the new screen width. */
    public void onOrientationChanged() {
        notifyDataSetChanged();
    }

    /** Check box of edit mode, from the selection. */
    public final void bindCheckBox(FeedViewHolder holder, DownloadItem item) {
        CheckBox checkBox = holder.getView(android.R.id.checkbox);
        if (checkBox == null) {
            return;
        }
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(editMode && selectedIds.contains(item.id));
        // Not clickable, so a tap on the box reaches the row's click handler, and the selection
        // changes through actionListener.
        checkBox.setClickable(false);
    }

    /** Title and "size/date" line of a row. */
    public final void bindText(FeedViewHolder holder, DownloadItem item) {
        // When no name is stored, the title falls back to the last segment of the file path.
        String title = TextUtils.isEmpty(item.fileName) ? new File(item.getFilePath()).getName() : item.fileName;
        holder.setText(R.id.download_title, title);
        holder.setText(R.id.size_info, item.getDateLabel());
    }

    /** Picture of the local file (image or video frame), with the type icon while loading or on failure. */
    public final void bindThumbnail(FeedViewHolder holder, DownloadItem item, int iconRes) {
        ImageView icon = holder.getView(R.id.download_icon);
        ImageLoader.displayImage(new File(item.getFilePath()), icon, iconRes, null, iconRes, null, 0, false, null);
    }
}
