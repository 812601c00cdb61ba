/*
 * A lazily created singleton holds weak references to the current activity and web view, so it
 * never keeps a closed window alive. The page script calls DownloaderJsInterface.download, which
 * moves to the main thread and hands the URL to findVideo. findVideo shows a waiting dialog,
 * resolves the video on an io thread, then returns to the main thread to show the download dialog
 * or log the miss. showDownloadDialog turns the resolved info into a file name, a mime type and an
 * argument bundle for the video download fragment, whose callback starts the download. Only one
 * dialog field exists, so a new look-up first closes the previous dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.download.DownloadStarter;
import com.miui.org.chromium.chrome.browser.jsdownloader.DownloadVideoDialogFragment;
import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The page video downloader. On pages of the sites in the cloud white list the downloader script
 * (see JSDownloaderDataUpdater) is run in the web view; it calls window.downloader.download(url)
 * for a video the user wants, and the helper finds the video's file and cover through the
 * extractors (DownloadInfoResolver) and offers it in the video download dialog.
 */
public final class JsDownloaderHelper {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile JsDownloaderHelper instance;

    /** The progress or download dialog on screen, if any. */
    public Dialog dialog;
    public WeakReference<ChromeActivity> activityRef;
    public WeakReference<WebView> webViewRef;
    /** Video look-ups under way; cleared when the window goes. */
    public final CompositeDisposable pendingTasks = new CompositeDisposable();
    /** Script loads started for pages. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static JsDownloaderHelper getInstance() {
        // The first check skips the lock once the helper exists. The second check, under the lock,
        // keeps two racing threads from each building a helper.
        if (instance == null) {
            synchronized (JsDownloaderHelper.class) {
                if (instance == null) {
                    instance = new JsDownloaderHelper();
                }
            }
        }
        return instance;
    }

    /** True when the URL's host is a white-listed site or one of its subdomains. */
    public static boolean isSupportedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // The white list comes from preferences; until it is stored, every URL is unsupported.
        Set<String> whiteList = AppPrefs.prefs.getStringSet("js_downloader_white_list", null);
        if (host == null || whiteList == null) {
            return false;
        }
        // Hosts and entries are compared lower-cased in the root locale. Example: entry
        // "Example.com" matches "example.com" and "m.example.com" but not "badexample.com",
        // because a suffix must follow a dot.
        host = host.toLowerCase(Locale.ROOT);
        for (String site : whiteList) {
            String s = site.toLowerCase(Locale.ROOT);
            if (host.equals(s) || host.endsWith("." + s)) {
                return true;
            }
        }
        return false;
    }

    /** Looks up the video at url (the page's URL when empty) and offers it for download. */
    public final void findVideo(final String url) {
        final ChromeActivity activity = activityRef != null ? activityRef.get() : null;
        // A window that is gone or finishing, or an empty URL, stops here before any dialog is
        // shown.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        // The user agent is read now, on the main thread, because the web view must not be touched
        // from the io thread later.
        final String userAgent = webViewRef != null && webViewRef.get() != null
                ? webViewRef.get().getSettings().getUserAgentString() : null;
        // Only one dialog lives in the field, so any earlier one is closed first.
        dismissDialog();
        dialog = new DownloaderDialog(activity);
        dialog.show();
        // Adding the subscription here means clearing pendingTasks cancels look-ups that are still
        // running.
        pendingTasks.add(Observable.fromCallable(new Callable<JSDownloaderInfo>() {
            @Override
            public JSDownloaderInfo call() {
                JSDownloaderInfo info = DownloadInfoResolver.resolveUrl(url);
                // An empty info stands in for no result, because RxJava does not let a callable
                // return null.
                return info != null ? info : new JSDownloaderInfo();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSDownloaderInfo>() {
            @Override
            public void accept(JSDownloaderInfo info) {
                dismissDialog();
                // The window may have closed during the look-up, so it is checked again before a
                // fragment is shown.
                if (!info.isEmpty() && !activity.isFinishing() && !activity.isDestroyed()) {
                    showDownloadDialog(activity, info, userAgent);
                } else {
                    Logger.info("JsDownloader", "no video found for " + url);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // A failed look-up only closes the waiting dialog and logs the error; no message
                // reaches the user.
                dismissDialog();
                Logger.warning("JsDownloader", "video look-up failed: " + error);
            }
        }));
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next call starts
        // fresh.
        dialog = null;
    }

    /** The video download dialog: name, folder, size and cover of the found video. */
    public static void showDownloadDialog(Activity activity, JSDownloaderInfo info, String userAgent) {
        // Without a mime type the video is treated as MP4.
        String mimeType = TextUtils.isEmpty(info.mimeType) ? "video/mp4" : info.mimeType;
        // With a title, the name is the cleaned title plus an extension taken from the mime type.
        // Without a title, the name is guessed from the URL and mime type.
        String fileName = TextUtils.isEmpty(info.title)
                ? URLUtil.guessFileName(info.url, null, mimeType)
                : FileUtils.sanitizeName(info.title) + "." + DownloadConstants.getFileExtension(mimeType, null);
        ParsedUrl source;
        // If ParsedUrl rejects the URL, no dialog appears and only a log line is written.
        try {
            source = new ParsedUrl(info.url);
        } catch (Exception e) {
            Logger.warning("JsDownloader", "bad video url " + info.url);
            return;
        }
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_DIRECTORY", PrefsHolder.getDefaultDownloadPath());
        args.putString("INTENT_EXTRA_FILENAME", fileName);
        args.putString("INTENT_EXTRA_DOWNLOAD_URL", info.url);
        args.putLong("INTENT_EXTRA_CONTENT_LENGTH", 0);
        args.putString("INTENT_EXTRA_MINETYPE", mimeType);
        args.putString("INTENT_EXTRA_COVER_URL", info.thumbnail);
        args.putBoolean("INTENT_EXTRA_SET_PATH", true);
        DownloadVideoDialogFragment fragment = new DownloadVideoDialogFragment();
        fragment.setArguments(args);
        // The starter receives the parsed source, the raw URL, the page's user agent and the mime
        // type chosen above.
        fragment.callback = new DownloadStarter(false, activity, source, info.url, userAgent, null, mimeType, null, 0);
        fragment.show(activity.getFragmentManager(), "dldialog");
    }

    /** Object the downloader script calls as window.downloader. */
    public final class DownloaderJsInterface {
        /**
         * Held weakly, so the object the page calls does not keep a closed web view alive.
         */
        public final WeakReference<MiWebView> webView;

        public DownloaderJsInterface(MiWebView webView) {
            this.webView = new WeakReference<>(webView);
        }

        /** The user asked to download the video at url, or the page's video when url is empty. */
        @JavascriptInterface
        public void download(final String url) {
            // Script calls come in off the main thread, so the work is posted to the main thread,
            // where dialogs and the web view may be used.
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    MiWebView view = webView.get();
                    // An empty url falls back to the page's own URL. If the view is gone as well,
                    // findVideo gets null and returns at once.
                    String target = !TextUtils.isEmpty(url) ? url : view != null ? view.getUrl() : null;
                    findVideo(target);
                }
            });
        }
    }
}
