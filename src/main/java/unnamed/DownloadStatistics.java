package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.miui.org.chromium.chrome.browser.detail.ImageDetailActivity;
import com.miui.org.chromium.chrome.browser.detail.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.common.util.FileNameUtils;
import miui.globalbrowser.download.R;

/**
 * Download events for the analytics stand-in ("download" events with an action and its details)
 * and opening downloaded files from the lists.
 */
public final class DownloadStatistics {
    /** Authority of the app's FileProvider, through which other apps get read access to a file. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.miui.browser.lite.fileprovider";

    private DownloadStatistics() {
    }

    /** A download lifecycle step ("start", "success", ...) with the file's extension and path. */
    public static void record(String action, String extension, String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "download");
        params.put("action", action);
        params.put("extension", extension);
        params.put("path", path);
        Analytics.track(params);
    }

    public static void recordDownloadFiledByType(File file, DownloadTask task) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "download");
        params.put("action", "failed");
        params.put("extension", FileNameUtils.getExtension(file.getName()));
        params.put("error", DownloadTask.errorName(task.errorType));
        Analytics.track(params);
    }

    public static void logEvent(Context context, String action, String page) {
        trackEvent(context, action, page);
    }

    public static void reportEvent(Context context, String action, String page) {
        trackEvent(context, action, page);
    }

    public static void reportAction(Context context, String action, String page) {
        trackEvent(context, action, page);
    }

    /** A user action on the downloads screen; page names the list it happened on. */
    public static void trackEvent(Context context, String action, String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "download_page");
        params.put("action", action);
        params.put("page", page);
        Analytics.track(params);
    }

    /** Opens a finished APK from a list of finished APKs: the tapped one is handed to the installer. */
    public static void openItems(Context context, ArrayList<DownloadItem> items, DownloadItem item) {
        openItem(context, item, item.status);
    }

    /**
     * Opens a downloaded file: an image in the app's image viewer, a video in the app's player,
     * anything else in the app that handles its type. Unfinished files are opened only when they
     * are images or videos.
     */
    public static void openItem(Context context, DownloadItem item, int status) {
        String path = item.getFilePath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            AppToast.makeText(context, context.getString(R.string.download_fail_dir), Toast.LENGTH_SHORT).show();
            return;
        }
        String mimeType = item.mimeType;
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileNameUtils.getExtension(path));
        }
        if (DownloadConstants.isImageType(mimeType)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            Intent intent = new Intent(context, ImageDetailActivity.class);
            intent.putStringArrayListExtra("media_file_list", list);
            intent.putExtra("media_file_index", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (DownloadConstants.isVideoType(mimeType)) {
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.setData(Uri.fromFile(new File(path)));
            intent.putExtra(Intent.EXTRA_TITLE, item.fileName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Other types open only once finished (status 3).
        if (status != 3) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warning("MintBrowserDownload", "no app opens " + mimeType);
        }
    }
}
