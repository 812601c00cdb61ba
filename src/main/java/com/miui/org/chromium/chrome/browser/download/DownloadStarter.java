/*
 * Serves as the dialog's DownloadCallback. It keeps the request details from its constructor and,
 * once the user confirms, starts the download through the shared download manager with the chosen
 * folder and name. In incognito mode it shows a toast and starts nothing.
 */
package com.miui.org.chromium.chrome.browser.download;

import android.app.Activity;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.io.File;

import unnamed.AppToast;
import unnamed.BrowserDownloadManager;
import unnamed.DownloadDataSource;

public final class DownloadStarter implements DownloadDialogFragment.DownloadCallback {
    public final Activity activity;
    public final DownloadDataSource dataSource;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimeType;
    public final boolean incognito;

    /**
     * The cookie and contentLength are accepted but not stored; the cookie is looked up again when
     * the download starts.
     */
    public DownloadStarter(boolean incognito, Activity activity, DownloadDataSource ds, String url, String ua, String contentDisposition, String minetype, String cookie, long contentLength) {
        this.activity = activity;
        this.dataSource = ds;
        this.url = url;
        this.userAgent = ua;
        this.contentDisposition = contentDisposition;
        this.mimeType = minetype;
        this.incognito = incognito;
    }

    @Override
    public final void onDownloadRequested(String path, String filename, long size) {
        // Incognito is checked first, so in that mode neither the cookie lookup nor the download
        // happens.
        if (incognito) {
            AppToast.makeText(activity, 2131820914, Toast.LENGTH_SHORT).show();
            return;
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        // The target path joins the folder and the name: "/sdcard/Download" and "a.pdf" give
        // "/sdcard/Download/a.pdf". The name is also passed separately.
        BrowserDownloadManager.getInstance().startDownload(activity, url, userAgent, mimeType, cookie,
                new File(path, filename).getPath(), filename, "");
    }
}
