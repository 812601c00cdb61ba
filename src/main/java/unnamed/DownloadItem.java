package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Sorted by orderTime in descending order, so the most recently ordered item comes first.
 */
public final class DownloadItem implements Serializable, Comparable {
    public String url = "";
    public String cookie = "";
    public long createTime = 0;
    public transient String dateLabel;
    public long fileSize;
    public transient String filePath;
    public String label;
    public long lastModified = 0;
    public String mimeType = "";
    public int retryCount = 0;
    public String title = "";
    public String userAgent = "";
    public String directory = "";
    public int status = 0;
    public int errorCode = 0;
    public long orderTime = 0;
    public long completedTime = 0;

    public DownloadItem() {
    }

    public DownloadItem(String title, String url, String mimeType, String cookie, String userAgent) {
        this.title = title;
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

    public final String getFilePath() {
        // filePath and dateLabel are transient. After deserialization they are rebuilt here on
        // first use, and an empty value also triggers a rebuild.
        if (TextUtils.isEmpty(this.filePath)) {
            this.filePath = DownloadConstants.buildFilePath(this.directory, this.url);
        }
        return this.filePath;
    }

    public final String getDateLabel() {
        if (TextUtils.isEmpty(this.dateLabel)) {
            // Built once and cached. Later changes to fileSize or orderTime do not refresh it
            // until dateLabel is cleared.
            this.dateLabel = DownloadConstants.formatFileSize(this.fileSize) + '/' + new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(this.orderTime));
        }
        return this.dateLabel;
    }
}
