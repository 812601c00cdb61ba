/*
 * A Runnable that stores the details of one page download and, when run, passes them to
 * DownloadUtils.showDownloadDialog. It is run once the storage permission is granted.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.download.DownloadUtils;

/**
 * Shows the download dialog of a page download once the storage permission was granted.
 */
public final class DownloadWithPermission implements Runnable {
    /**
     * Held strongly until run, so the activity stays alive as long as this Runnable is queued.
     */
    public final ChromeActivity activity;
    public final String cookie;
    public final String url;
    public final String fileName;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    public final boolean downloadFlag;
    public final long contentLength;
    public final String explicitDownloader;

    public DownloadWithPermission(ChromeActivity activity, String cookie, String url, String fileName, String userAgent,
            String contentDisposition, String mimeType, boolean downloadFlag, long contentLength,
            String explicitDownloader) {
        this.activity = activity;
        this.cookie = cookie;
        this.url = url;
        this.fileName = fileName;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.downloadFlag = downloadFlag;
        this.contentLength = contentLength;
        this.explicitDownloader = explicitDownloader;
    }

    @Override
    public final void run() {
        // The order differs from the constructor's: contentLength and explicitDownloader come
        // before downloadFlag here.
        DownloadUtils.showDownloadDialog(activity, cookie, url, fileName, userAgent, contentDisposition, mimeType,
                contentLength, explicitDownloader, downloadFlag);
    }
}
