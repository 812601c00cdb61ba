/*
 * Every exposed getter first calls isTrusted and returns a neutral value (null, 0 or false) when
 * that fails. isTrusted reads the current page URL through the provider and matches its host
 * against the registry's white list. Reading that URL may mean a hop to the main thread, and
 * currentUrl waits at most one second for it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The browser's own script bridge for its own pages (window.miui): tells them the app version,
 * language, region and night mode. It answers only pages whose host is one of UrlRegistry's
 * trusted hosts; other pages get nothing.
 */
public final class JsBridge {
    public final Context context;
    public final WebUrlProvider urlProvider;

    public JsBridge(Context context, WebUrlProvider urlProvider) {
        this.context = context;
        this.urlProvider = urlProvider;
    }

    /** Whether the page now shown is on a trusted host. */
    public boolean isTrusted() {
        String url = currentUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        UrlRegistry registry = UrlRegistry.getInstance();
        // While the white list is still loading no page is trusted, so early calls get the neutral
        // values.
        if (host == null || registry.loadingWhiteList) {
            return false;
        }
        // Only the first hostCount array entries are checked. A match on the host itself or on any
        // of its subdomains is enough.
        for (int i = 0; i < registry.hostCount; i++) {
            if (UrlRegistry.isHostOrSubdomain(host, registry.hostWhiteList[i])) {
                return true;
            }
        }
        return false;
    }

    /** The page's URL, asked on the main thread as web views want (pages call in on their own thread). */
    public String currentUrl() {
        // When already on the main thread, call directly. Posting and then waiting here would
        // block the very thread that must run the task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return urlProvider.getUrl();
        }
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return urlProvider.getUrl();
            }
        });
        // Posted to the main thread; the get below waits for it.
        MainThreadPoster.post(task);
        try {
            // A timeout, an interrupt or an exception from getUrl gives null, which isTrusted
            // treats as untrusted.
            return task.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public String getVersionName() {
        return isTrusted() ? Logger.versionName : null;
    }

    @JavascriptInterface
    public int getVersionCode() {
        return isTrusted() ? Logger.versionCode : 0;
    }

    @JavascriptInterface
    public String getLanguage() {
        return isTrusted() ? Locale.getDefault().toLanguageTag() : null;
    }

    @JavascriptInterface
    public String getRegion() {
        return isTrusted() ? DownloadHelper.region : null;
    }

    @JavascriptInterface
    public boolean isNightMode() {
        return isTrusted() && PrefsHolder.Holder.INSTANCE.isNightMode();
    }
}
