/*
 * Fetches the script plan for a watch URL from InstructionsManager on an I/O thread. Then, on the
 * main thread, it loads the page in the web view, runs the script once the page finishes and
 * parses its JSON result into VideoItems. LoadHandler is the single delivery point: a result
 * message or the 30-second timeout message cancels the pending timeout, marks the load handled and
 * calls the current callback, with an empty list on timeout. The shared pageLoaded flag keeps
 * later page-finished events and late script results from being delivered again.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import miui.globalbrowser.news.webconverter.YTMWebView;

/**
 * Loads the videos related to a video: opens its watch page in a web view (the detail page's, or
 * one of its own), runs the "video" plan's script there and hands the videos it returns to the
 * callback; an empty list when the page fails or does not answer within 30 seconds.
 */
public class RelatedLoader {
    private static final String DEFAULT_BASE_URL = "https://m.youtube.com";
    private static final long TIMEOUT_MS = 30000L;

    public interface Listener {
        void onLoaded(List<VideoItem> items);
    }

    /** Hands results to a listener as long as the loader still has this callback. */
    public final class CallbackWrapper implements Listener {
        public final Listener listener;

        public CallbackWrapper(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoaded(List<VideoItem> items) {
            // A wrapper that is no longer the loader's callback drops results, so a replaced
            // callback never hears about an older load.
            if (callback == this && listener != null) {
                listener.onLoaded(items);
            }
        }
    }

    /** Delivers results and timeouts on the main thread while loader is set. */
    public static final class LoadHandler extends Handler {
        static final int MSG_RESULT = 1;
        static final int MSG_TIMEOUT = 2;

        public RelatedLoader loader;

        LoadHandler(RelatedLoader loader) {
            super(Looper.getMainLooper());
            this.loader = loader;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // A cleared loader reference turns every pending message into a no-op.
            RelatedLoader owner = loader;
            if (owner == null) {
                return;
            }
            // A result message stops the pending 30-second fallback, and pageLoaded then makes
            // onPageFinished and onScriptResult ignore further events for this load.
            removeMessages(MSG_TIMEOUT);
            owner.pageLoaded = true;
            if (owner.callback != null) {
                // Only MSG_RESULT carries a list in obj, so a timeout, including one sent when
                // readPlan fails, delivers an empty list.
                owner.callback.onLoaded(msg.what == MSG_RESULT ? (List<VideoItem>) msg.obj : new ArrayList<>());
            }
        }
    }

    public final Activity activity;
    public final String baseUrl;
    public WebView webView;
    /** Set when the loader made the web view itself; only then may it destroy it. */
    public boolean ownsWebView;
    public CallbackWrapper callback;
    public final LoadHandler handler = new LoadHandler(this);
    /**
     * Starts disposed, so the first load can call dispose without a null check.
     */
    public Disposable disposable = Disposables.disposed();
    private VideoPlan plan;
    private String watchUrl;
    private boolean pageLoaded;

    public RelatedLoader(Activity activity, String baseUrl, YTMWebView webView) {
        this.activity = activity;
        // An empty or null base URL falls back to DEFAULT_BASE_URL; watch URLs and fallback item
        // URLs are both built from this value.
        this.baseUrl = TextUtils.isEmpty(baseUrl) ? DEFAULT_BASE_URL : baseUrl;
        this.webView = webView;
    }

    /** Loads the videos related to the video; the result comes to callback. */
    public void load(String videoId) {
        if (webView == null) {
            webView = new YTMWebView(activity);
            ownsWebView = true;
        }
        watchUrl = baseUrl + "/watch?v=" + videoId;
        // Resetting pageLoaded lets the new load deliver again. Disposing the previous
        // subscription means only the newest readPlan result reaches loadPage.
        pageLoaded = false;
        disposable.dispose();
        // readPlan runs off the main thread; any exception from it, such as a missing plan,
        // becomes an immediate timeout message and so an empty result.
        disposable = Observable.fromCallable(() -> readPlan(watchUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadPage, error -> handler.sendEmptyMessage(LoadHandler.MSG_TIMEOUT));
    }

    /** The plan's script for the watch page, or an exception when the instructions have none. */
    private static VideoPlan readPlan(String url) {
        JSONArray scripts = InstructionsManager.INSTANCE.findPlanArray(url, "video");
        if (scripts == null || scripts.length() == 0) {
            throw new IllegalStateException("no video plan for " + url);
        }
        VideoPlan videoPlan = InstructionsManager.INSTANCE.videoSpec;
        // maxAttempts records how many scripts exist, and attempts chooses one, clamped to the
        // last; with three scripts and attempts 5, index 2 is used.
        videoPlan.maxAttempts = scripts.length();
        JSONObject entry = scripts.optJSONObject(Math.min(videoPlan.attempts, scripts.length() - 1));
        // A missing entry, or one that is not a JSON object, gives a null script.
        videoPlan.script = entry == null ? null : entry.optString("get_data_js");
        return videoPlan;
    }

    private void loadPage(VideoPlan videoPlan) {
        // Without a web view, no page is loaded and no timeout is scheduled, so the callback is
        // not called for this load.
        if (webView == null) {
            return;
        }
        plan = videoPlan;
        // JavaScript must be on for the plan script to run from onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once, for example on redirects; pageLoaded
                // limits evaluation to the time before a result or timeout is handled.
                if (!pageLoaded && plan != null) {
                    Analytics.evaluateJs(view, plan.script, RelatedLoader.this::onScriptResult);
                }
            }
        });
        // resumeTimers is process-wide in WebView and resumes timers paused for any view.
        webView.resumeTimers();
        // The timeout is scheduled before loadUrl, so a page that never finishes still ends with
        // an empty list after TIMEOUT_MS.
        handler.sendEmptyMessageDelayed(LoadHandler.MSG_TIMEOUT, TIMEOUT_MS);
        webView.loadUrl(watchUrl);
    }

    private void onScriptResult(String value) {
        // A script result that arrives after the load was handled is dropped.
        if (pageLoaded) {
            return;
        }
        List<VideoItem> items = parseItems(value);
        // Posting through the handler delivers on the main looper, whatever thread the script
        // result came on.
        handler.obtainMessage(LoadHandler.MSG_RESULT, items).sendToTarget();
    }

    /** Reads [{videoId, url, title, image, duration, provider, views, time}], given as is or as a JSON string. */
    public List<VideoItem> parseItems(String value) {
        ArrayList<VideoItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return items;
        }
        try {
            // A value starting with a quote is a JSON-encoded string; wrapping it as a one-element
            // array and reading element 0 unescapes it, so a quoted text holding [{...}] becomes
            // the inner array text.
            String json = value.startsWith("\"") ? new JSONArray("[" + value + "]").getString(0) : value;
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                String videoId = entry == null ? null : entry.optString("videoId");
                // Entries that are not objects or lack a videoId are skipped instead of failing
                // the whole list.
                if (TextUtils.isEmpty(videoId)) {
                    continue;
                }
                VideoItem item = new VideoItem();
                item.videoId = videoId;
                item.url = entry.optString("url");
                // Without a url, the item points at the watch page on baseUrl.
                if (TextUtils.isEmpty(item.url)) {
                    item.url = baseUrl + "/watch?v=" + videoId;
                }
                item.title = entry.optString("title");
                String image = entry.optString("image");
                item.coverUrl = image.startsWith("//") ? "https:" + image : image;
                item.thumbnail = item.coverUrl;
                item.duration = entry.optString("duration");
                item.description = join(entry.optString("provider"), entry.optString("views"), entry.optString("time"));
                items.add(item);
            }
        } catch (JSONException e) {
            // Any malformed JSON also discards the items already parsed, so the caller gets all of
            // the list or none of it.
            items.clear();
        }
        return items;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // Empty or null parts are skipped and the separator goes only between kept parts,
                // so provider A, empty views and time 2d give "A · 2d".
                if (sb.length() > 0) {
                    sb.append(" \u00b7 ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
