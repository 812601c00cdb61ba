package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Set;

import miui.globalbrowser.common.util.FileNameUtils;

/**
 * Sorted by orderTime in descending order, so the most recently ordered item comes first.
 */
public final class DownloadItem implements Serializable, Comparable {
    public String url = "";
    public String cookie = "";
    public long createTime = 0;
    public transient String dateLabel;
    public transient String filePath;
    public String label;
    public long lastModified = 0;
    public String mimeType = "";
    public int retryCount = 0;
    public String userAgent = "";
    public String directory = "";
    public int status = 0;
    public int errorCode = 0;
    public long orderTime = 0;
    public long completedTime = 0;
    // Members below are read and written by the download service, the manager and the list
    // pages. path is the file's full path; filePath above is only a cache for getFilePath().
    public int id = -1;
    public int sourceType;
    public int flags;
    public String fileName = "";
    public String referer;
    public String coverUrl;
    public String thumbnailUrl;
    public String description;
    public String folder;
    public String pageUrl;
    public String path;
    public String statusInfo;
    public String progressInfo;
    public long totalSize;
    public long downloadedSize;
    public long speed;

    public DownloadItem() {
    }

    public DownloadItem(String title, String url, String mimeType, String cookie, String userAgent) {
        this.fileName = title;
        this.url = url;
        this.mimeType = mimeType;
        this.cookie = cookie;
        this.userAgent = userAgent;
    }

    @Override
    public final int compareTo(Object another) {
        long anotherTime = ((DownloadItem) another).orderTime;
        // Uses comparisons rather than subtraction, so two long values cannot overflow an int. The
        // negation reverses the order: an item with orderTime 200 sorts before one with 100.
        return -(orderTime < anotherTime ? -1 : (orderTime == anotherTime ? 0 : 1));
    }

    public final boolean isFinished() {
        return this.status == 3;
    }

    public final boolean isCompleted() {
        return this.status == 3;
    }

    /** Only a completed download has a usable file. */
    public final boolean isValid() {
        return this.status == 3;
    }

    /** True while the download carries the red "new" mark (see DownloadPageManager). */
    public final boolean isNew() {
        Set<String> ids = AppPrefs.prefs.getStringSet(DownloadPageManager.KEY_NEW_IDS, null);
        return ids != null && ids.contains(String.valueOf(this.id));
    }

    public final String getExtension() {
        return FileNameUtils.getExtension(
                TextUtils.isEmpty(this.fileName) ? getFilePath() : this.fileName);
    }

    /** Status line of a finished row: size and date. */
    public final String getStatusLabel() {
        return getDateLabel();
    }

    public final String getFilePath() {
        // filePath and dateLabel are transient. After deserialization they are rebuilt here on
        // first use, and an empty value also triggers a rebuild.
        if (TextUtils.isEmpty(this.filePath)) {
            this.filePath = !TextUtils.isEmpty(this.path) ? this.path
                    : DownloadConstants.buildFilePath(this.directory, this.url);
        }
        return this.filePath;
    }

    public final String getDateLabel() {
        if (TextUtils.isEmpty(this.dateLabel)) {
            // Built once and cached. Later changes to totalSize or orderTime do not refresh it
            // until dateLabel is cleared.
            this.dateLabel = DownloadConstants.formatFileSize(this.totalSize) + '/' + new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(this.orderTime));
        }
        return this.dateLabel;
    }
}
