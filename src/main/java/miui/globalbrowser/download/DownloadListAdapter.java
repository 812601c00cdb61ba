/*
 * Drives a RecyclerView list of downloads: onCreateViewHolder builds title, empty, top-site and
 * download rows by view type, and onBindViewHolder fills a download row from its
 * DownloadItemWrapper, picking a completed or an in-progress layout. Each download row is tagged
 * with its item id, so updateDownloadState and setReddotForIds can later find the visible row
 * through the page's RecyclerView and patch it in place. updateDownloadState also writes the new
 * values into the cached items list so the next bind shows the same state. Edit mode and
 * selectedIds turn rows into checkbox selection, and loadData runs top-site loading on a single
 * background thread.
 */
package miui.globalbrowser.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miui.globalbrowser.download2.ui.DownloadListPageImpl;

import unnamed.AppPrefs;
import unnamed.BaseRecyclerAdapter;
import androidx.core.content.ContextCompat;
import unnamed.DataLoader;
import unnamed.DisplayUtils;
import unnamed.DownloadButtonClickListener;
import unnamed.DownloadConstants;
import unnamed.DownloadItem;
import unnamed.DownloadItemWrapper;
import unnamed.DownloadStatistics;
import unnamed.EventBus;
import unnamed.FileImageSource;
import unnamed.ImageLoader;
import unnamed.ThreadPools;
import unnamed.ThumbnailLoadListener;
import unnamed.ViewHolder;

/**
 * Registered with EventBus under DataLoader in the constructor, so loadData can be triggered from
 * outside this class.
 */
public final class DownloadListAdapter extends BaseRecyclerAdapter implements DataLoader {
    public Context context;
    /**
     * When true, bound rows show checkboxes and hide the status button, and clicks toggle the
     * checkbox instead of opening the file.
     */
    public boolean editMode = false;
    /**
     * Holds selected ids that onBindViewHolder checks with the boxed int item.id, so entries must
     * be Integer for a row to show as checked.
     */
    public HashSet selectedIds = new HashSet();
    public boolean loaded;
    /**
     * Row data as DownloadItemWrapper objects; wrappers whose item is null are skipped by every
     * loop over this list.
     */
    public ArrayList items = new ArrayList();
    public List<DownloadItem> downloadInfos = new ArrayList();
    /**
     * Handed to the top-site view only when that view is first created.
     */
    public List<DownloadTopSiteView.DownloadTopSiteInfo> topSiteInfos = new ArrayList();
    public DownloadTopSiteView topSiteView;

    public DownloadListAdapter(Activity activity) {
        super(activity, R.layout.download_list_item_title);
        this.context = activity;
        EventBus.register(DataLoader.class, this);
    }

    /**
     * Progress is a whole percent, truncated: 50 of 200 bytes gives 5000 / 200 = 25.
     */
    public static void updateProgress(DownloadItem item, DownloadItemView view) {
        long totalSize = item.totalSize;
        // A negative total is treated as unknown and leaves progress at 0.
        if (totalSize < 0) {
            totalSize = 0;
        }
        long downloadedSize = item.downloadedSize;
        int progress = 0;
        if (totalSize > 0 && downloadedSize > 0) {
            progress = (int) ((downloadedSize * 100) / totalSize);
        }
        view.setProgress(progress);
    }

    /**
     * Status codes not listed here (for example 5) leave the view unchanged. COMPLETED keeps no
     * status button image and instead passes 8 to both the progress bar and status button setters.
     */
    public static void applyStatusStyle(DownloadItemView view, int status) {
        switch (status) {
            case 0: // PENDING
            case 1: // RUNNING
                view.setStatusButtonImage(1);
                return;
            case 2: // PAUSED
            case 6:
                view.setStatusButtonImage(4);
                return;
            case 4: // FAILED
                view.setStatusButtonImage(3);
                return;
            case 3: // COMPLETED
                view.setProgressBarVisible(8);
                view.setStatusBtnVisible(8);
                return;
        }
    }

    /**
     * Matches views by the Integer tag set in onBindViewHolder; the autoboxed id equals that tag.
     * Rows that are not currently bound are skipped. The host must be a DownloadListPageImpl or
     * the cast throws.
     */
    public static void setReddotForIds(Integer[] ids, PageHost host, int visibility) {
        if (ids == null || ids.length == 0) return;
        for (int id : ids) {
            DownloadItemView view = ((DownloadListPageImpl) host).recyclerView.findViewWithTag(id);
            if (view != null) {
                view.setDownloadReddot(visibility);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(int viewType, RecyclerView recyclerView) {
        // View types are 1092 for the title, 2 for the empty row, 3 for top sites and 1 for a
        // download; any other value makes throw null raise a NullPointerException.
        switch (viewType) {
            case 1092:
                // title row built from the layout given to the constructor
                return createViewHolder(inflate(this.itemLayoutId, recyclerView));

            case 2: {
                View emptyView = inflate(R.layout.download_list_item_empty, recyclerView);
                return new ViewHolder(emptyView);
            }

            case 3: {
                // One top-site view is created lazily and then reused for every later holder of
                // this type, so topSiteInfos changes made after creation are not pushed to it
                // here.
                if (topSiteView == null) {
                    topSiteView = new DownloadTopSiteView(context);
                    topSiteView.setDownloadTopSiteData(topSiteInfos);
                }
                DownloadTopSiteView topSiteView = this.topSiteView;
                return new ViewHolder(topSiteView);
            }

            case 1: {
                DownloadItemView itemView = new DownloadItemView(context);
                return new ViewHolder(itemView);
            }

            default:
                throw null;
        }
    }

    /**
     * Maps a status code to the text under the title; a RUNNING item with zero or negative speed
     * shows the waiting-to-connect string, otherwise the formatted speed with "/s". Unknown codes
     * give an empty string.
     */
    public final String getStatusText(int status, long speed) {
        switch (status) {
            case 0: // PENDING
                return context.getString(R.string.download_status_pending);

            case 1: // RUNNING
                if (speed <= 0) {
                    return context.getString(R.string.download_wait_connect);
                } else if (speed >= 1024 * 1024 && speed < 10 * 1024 * 1024) {
                    return DownloadConstants.formatSize(speed) + "/s";
                } else {
                    return DownloadConstants.formatSize(speed) + "/s";
                }

            case 2: // PAUSED
            case 6:
                return context.getString(R.string.download_pause_download);

            case 3: // COMPLETED
                return context.getString(R.string.download_completed);

            case 4: // FAILED
                return context.getString(R.string.download_status_failed);

            default:
                return "";
        }
    }

    public final void onItemClicked(View view, DownloadItem item) {
        if (item == null) return;

        // In edit mode a click only flips the row's checkbox and opens nothing.
        if (this.editMode && (view instanceof DownloadItemView)) {
            CompoundButton checkbox = ((DownloadItemView) view).checkbox;
            checkbox.setChecked(!checkbox.isChecked());
            return;
        }

        // Clicking a completed APK passes every completed APK in the current list, in list order,
        // together with the clicked one, to DownloadStatistics.openItems.
        if (DownloadConstants.isApkType(item.mimeType) && item.status == 3) {
            ArrayList<DownloadItem> completedApks = new ArrayList<>();
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                DownloadItem downloadItem = ((DownloadItemWrapper) iter.next()).item;
                if (downloadItem != null && DownloadConstants.isApkType(downloadItem.mimeType) && downloadItem.status == 3) {
                    completedApks.add(downloadItem);
                }
            }
            DownloadStatistics.openItems(context, completedApks, item);
            return;
        }

        // Other items open when they are video or image, whatever their status, or when completed;
        // an unfinished non-media item does nothing.
        if (DownloadConstants.isVideoType(item.mimeType)
                || DownloadConstants.isImageType(item.mimeType)
                || item.status == 3) {
            DownloadStatistics.openItem(context, item, item.status);
        }
    }

    public final void loadThumbnail(DownloadItemView view, Comparable url) {
        // The video file-type drawable fills both placeholder slots, so images also show it while
        // loading or on error.
        Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.file_type_video);

        ImageLoader.displayImage(
                url,
                view.getIcon(),
                -1,
                placeholder,
                -1,
                placeholder,
                (int) DisplayUtils.dpToPx(4.0f),
                false,
                new ThumbnailLoadListener(view));
    }

    /**
     * Two steps: patch the row on screen if it is bound, then update the model so a later rebind
     * agrees with it.
     */
    public final void updateDownloadState(int downloadId, int status, long totalSize, long downloadedSize, long speed, PageHost host) {
        DownloadItemView view = ((DownloadListPageImpl) host).recyclerView.findViewWithTag(downloadId);
        if (view != null) {
            view.setStatusInfo(getStatusText(status, speed));
            if (status == 4) {
                view.setStatusInfoColor(R.color.download_status_error_color);
            } else {
                view.setStatusInfoColor(R.color.download_status_normal_color);
            }
            applyStatusStyle(view, status);
            view.setSubTitle(DownloadConstants.formatSize(downloadedSize) + "/" + DownloadConstants.formatSize(totalSize));
            // Same truncated percent as updateProgress; a zero or negative total gives 0.
            view.setProgress(totalSize > 0 && downloadedSize > 0 ? (int) ((downloadedSize * 100) / totalSize) : 0);
        }

        // Every wrapper holding this id is updated, not only the first, and nothing changes if the
        // id is not in the list.
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = (DownloadItem) ((DownloadItemWrapper) items.get(i)).item;
            if (item != null && downloadId == item.id) {
                item.status = status;
                item.totalSize = totalSize;
                item.downloadedSize = downloadedSize;
                item.speed = speed;
            }
        }
    }

    @Override
    public final void loadData() {
        // Runs TopSiteLoader, given this adapter, on a single-thread executor so top-site work
        // stays off the calling thread and runs in submission order.
        TopSiteLoader loader = new TopSiteLoader(this);
        ThreadPools.executeOnSingleThread(loader);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, Object data) {
        DownloadItemWrapper wrapper = (DownloadItemWrapper) data;
        int viewType = holder.viewType;

        switch (viewType) {
            case 2:
                if (wrapper != null) {
                    holder.setText(R.id.item_empty, wrapper.emptyText);
                }
                break;

            case 1: {
                if (wrapper == null) break;

                DownloadItem item = wrapper.item;
                if (item == null) break;

                boolean isCompleted = item.isCompleted();
                DownloadItemView itemView = (DownloadItemView) holder.itemView;
                // This tag is what updateDownloadState and setReddotForIds search for.
                itemView.setTag(Integer.valueOf(item.id));

                String extension = item.getExtension();
                String title = TextUtils.isEmpty(item.fileName)
                        ? context.getString(R.string.download_unknown_title)
                        : item.fileName;
                itemView.setTitle(title);

                DownloadConstants.setFileIcon(itemView.getIcon(), item.url, item.mimeType, extension);
                // Starts at 8 for every row because recycled views may carry state from an earlier
                // item.
                itemView.setVideoTriangleVisible(8);

                if (isCompleted) {
                    int id = item.id;
                    // Red-dot ids are stored as strings; a completed row gets 0 if its id is in
                    // the set, else 8.
                    Set<String> redIds = AppPrefs.prefs.getStringSet("download_reddot_id_list", null);

                    boolean found = false;
                    if (redIds != null && redIds.size() != 0) {
                        Iterator iter = redIds.iterator();
                        while (iter.hasNext()) {
                            String s = (String) iter.next();
                            try {
                                if (Integer.valueOf(s).intValue() == id) {
                                    found = true;
                                    break;
                                }
                            } catch (NumberFormatException ae) {
                                ae.printStackTrace();
                            }
                        }
                    }

                    if (found) {
                        itemView.setDownloadReddot(0);
                    } else {
                        itemView.setDownloadReddot(8);
                    }

                    itemView.setStatusInfo(item.getStatusLabel());
                    itemView.setProgressBarVisible(8);
                    itemView.setStatusBtnVisible(8);
                    itemView.setSubTitleVisible(8);
                    itemView.setStatusInfoColor(R.color.download_status_normal_color);

                    // APK icons load from the file on disk at item.path, with the APK drawable as
                    // placeholder and fallback.
                    if ("apk".equalsIgnoreCase(extension)) {
                        FileImageSource fileSource = new FileImageSource(item.path);
                        ImageLoader.displayFile(
                                fileSource,
                                itemView.getIcon(),
                                R.drawable.file_type_apk,
                                R.drawable.file_type_apk,
                                (int) DisplayUtils.dpToPx(4.0f));
                    } else if (DownloadConstants.isVideoType(item.mimeType)
                            || DownloadConstants.isImageType(item.mimeType)) {
                        // Prefers the remote thumbnailUrl and falls back to a file Uri built from
                        // item.path; with neither, the icon keeps what setFileIcon set.
                        Comparable thumbnail = null;
                        if (!TextUtils.isEmpty(item.thumbnailUrl)) {
                            thumbnail = item.thumbnailUrl;
                        } else if (!TextUtils.isEmpty(item.path)) {
                            File file = new File(item.path);
                            thumbnail = Uri.fromFile(file);
                        }
                        if (thumbnail != null) {
                            loadThumbnail(itemView, thumbnail);
                        }
                    }
                } else {
                    // Unfinished downloads only try a thumbnail URL, since the local file is not
                    // complete yet.
                    if (DownloadConstants.isVideoType(item.mimeType) || DownloadConstants.isImageType(item.mimeType)) {
                        if (!TextUtils.isEmpty(item.thumbnailUrl)) {
                            loadThumbnail(itemView, item.thumbnailUrl);
                        }
                    }

                    // Passed to the button listener with the item so a click can be matched to
                    // this download.
                    long itemTag = item.id;
                    if (this.editMode) {
                        itemView.setStatusBtnVisible(8);
                    } else {
                        itemView.setStatusBtnVisible(0);
                    }

                    // Red dots apply only to completed items, so unfinished rows always pass 8
                    // here.
                    itemView.setDownloadReddot(8);
                    itemView.setProgressBarVisible(0);
                    itemView.setSubTitleVisible(0);

                    long downloaded = item.downloadedSize;
                    long total = item.totalSize;
                    StringBuffer sb = new StringBuffer();
                    sb.append(DownloadConstants.formatSize(downloaded));
                    sb.append('/');
                    sb.append(DownloadConstants.formatSize(total));
                    itemView.setSubTitle(sb.toString());

                    String statusText = getStatusText(item.status, item.speed);
                    itemView.setStatusInfo(statusText);

                    if (item.status == 4) {
                        itemView.setStatusInfoColor(R.color.download_status_error_color);
                    } else {
                        itemView.setStatusInfoColor(R.color.download_status_normal_color);
                    }

                    applyStatusStyle(itemView, item.status);

                    // A new listener is attached on each bind, replacing the one from whatever
                    // item this recycled view showed before.
                    DownloadButtonClickListener listener = new DownloadButtonClickListener(this, item, itemTag);
                    View statusButton = itemView.getStatusButton();
                    statusButton.setOnClickListener(listener);

                    // Sets the progress bar from the item's sizes using the same truncated percent
                    // as updateDownloadState.
                    updateProgress(item, itemView);
                }

                // Runs for completed and unfinished rows alike, so checkbox state always matches
                // editMode and selectedIds.
                if (this.editMode) {
                    itemView.setCheckboxVisible(true);
                    int itemId = item.id;
                    boolean inSelection = this.selectedIds.contains(itemId);
                    itemView.setChecked(inSelection);
                } else {
                    itemView.setCheckboxVisible(false);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Methods that accept a PageHost cast it to DownloadListPageImpl to reach its RecyclerView.
     */
    public static interface PageHost {
    }
}
