/*
 * Saves a data URL to downloads on demand. It uses the owning helper's activity for both the
 * application context and the title passed with the URL.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.download.DownloadUtils;

public final class DownloadRunnable implements Runnable {
    public final String url;
    public final ClipboardHelper owner;

    @Override
    public final void run() {
        DownloadUtils.saveDataUrlToDownloads(owner.activity.getApplicationContext(), this.url, owner.activity.getTitle().toString());
    }

    public DownloadRunnable(ClipboardHelper owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
