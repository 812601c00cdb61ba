/*
 * Serves as several RxJava callbacks at once, with kind choosing the branch and target cast to a
 * different type in each branch. In subscribe, kind 5 emits a cached feed list, and every other
 * kind emits the shared subscribe plan built from a detail instruction array, or fails with
 * NoNetworkException or ParseException. accept handles an error or a result for each kind, and
 * apply loads a bitmap for a URL from the cache or from fetched bytes. Each method assumes that
 * target and its argument have the types its branch casts to, so a mismatched kind throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.util.ArrayList;

import miui.globalbrowser.common.retrofit.error.NoNetworkException;
import miui.globalbrowser.common.retrofit.error.ParseException;
import miui.globalbrowser.news.view.YoutubeWebFeedView;

import org.json.JSONArray;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class ChannelSupplier implements
        ObservableOnSubscribe,
        ResourceSource,
        WebUrlProvider,
        Consumer {

    /**
     * Picks the branch in subscribe and accept, and so fixes which type target must have for those
     * calls.
     */
    public final int kind;
    public final Object target;

    public ChannelSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter cb) {
        // Only kind 5 reads the cache; every other kind takes the default branch and must carry a
        // LoadTask as target.
        switch (kind) {
            case 5:
                var webView = ((YoutubeWebFeedView) target);
                int n1 = YoutubeWebFeedView.PAGE_START;
                ArrayList<?> list = YoutubeFeedItem.loadCachedList(webView.getContext(), webView.getChannel().id);
                // A missing cache becomes an empty list, so subscribers still get one onNext
                // followed by onComplete.
                if (list == null) {
                    list = new ArrayList<>();
                }
                cb.onNext(list);
                cb.onComplete();
                break;

            default:
                var owner = ((PlaylistLoader.LoadTask) target).owner;
                int type = ((PlaylistLoader.LoadTask) target).type;

                // Without a connection no plan is looked up, and the stream fails at once with
                // NoNetworkException.
                if (NetworkUtils.isNetworkConnected(Logger.appContext)) {

                    JSONArray findPlanArray = InstructionsManager.INSTANCE.findPlanArray(
                            owner.planKey, "detail");
                    SubscribePlan subscribeSpec = null;

                    if (findPlanArray != null) {

                        SubscribePlan subscribeSpec2 = InstructionsManager.INSTANCE.subscribeSpec;

                        // This writes into the shared subscribeSpec: maxAttempts becomes the plan
                        // length, and script comes from the entry at its current index.
                        subscribeSpec2.maxAttempts = findPlanArray.length();
                        // The current attempts value is the index into the plan array, so it must
                        // be below the array length or optJSONObject yields null and optString
                        // throws.
                        subscribeSpec2.script = findPlanArray.optJSONObject(
                                subscribeSpec2.attempts).optString("get_data_js");

                        subscribeSpec = InstructionsManager.INSTANCE.subscribeSpec;
                    }
                    // subscribeSpec stays null only when no detail plan array was found, and that
                    // case is reported as ParseException.
                    if (subscribeSpec != null) {
                        cb.onNext(subscribeSpec);
                        cb.onComplete();
                    } else {
                        cb.onError(new ParseException());
                    }
                } else {
                    cb.onError(new NoNetworkException());
                }
                break;
        }
    }

    @Override
    public final void accept(Object th) throws Exception {
        switch (kind) {
            // Kind 1 ignores the throwable and only runs the stored error action.
            case 1:
                ((ErrorActionHolder) target).errorAction.run();
                return;

            case 6:
                NewsFeedLoader feedLoader = (NewsFeedLoader) target;

                if (feedLoader.callback != null) {

                    Log.d("YTMList", StringBuilderFactory.create("exception ")
                        .append(((Throwable) th).getMessage()).toString());
                    // The original error only reaches the log, so the callback receives a new
                    // ParseException instead of the upstream throwable.
                    th = new ParseException();
                    feedLoader.callback.handleError((Throwable) th);
                }

                break;

            case 7:
                YtbPlaylistBridge bridge = (YtbPlaylistBridge) target;
                Log.d("YTMList", "load more no instructions");
                // retryState is cleared before the callback runs, so the callback sees no pending
                // plan.
                bridge.retryState = null;
                if (bridge.callback != null) {
                    bridge.callback.handleError((Throwable) th);
                }
                break;

            case 9:
                PlaylistLoader.LoadErrorHandler errorHandler = (PlaylistLoader.LoadErrorHandler) target;
                // The loader is only told that loading finished, with true; the throwable is not
                // passed on.
                if (errorHandler.owner.loadListener != null) {
                    errorHandler.owner.loadListener.onLoadFinished(true);
                }
                break;

            case 10:
                // Kind 10 receives a result rather than an error: the plan is stored as
                // retryState, its data script is passed to Analytics.track with the web view, and
                // the timeout starts last.
                var pageResult = (FeedPlan) th;
                var listLoader = ((ChannelListLoader) target);
                listLoader.directLoad = false;
                listLoader.retryState = pageResult;
                Analytics.track(listLoader.webView, pageResult.dataJs, null);
                listLoader.startTimeout();
                break;

            // Any kind not listed above clears the subscription API reference.
            default:
                ((SubscriptionManager) target).subscriptionApi = null;
        }
    }

    @Override
    public final Object apply(Object obj) {

        Bitmap bitmap_GetBitmap;
        miui.globalbrowser.homepage.provider.QuickLinkDataProvider provider =
                (miui.globalbrowser.homepage.provider.QuickLinkDataProvider) this.target;
        String bitmap_url = (String) obj;

        // The cache is tried first. On a miss, the raw bytes are fetched and decoded, and a
        // successful decode is stored back with false as the last argument.
        bitmap_GetBitmap = UrlUtils.getBitmap(provider.appContext, bitmap_url);

        if(bitmap_GetBitmap == null)
        {
            byte[] bitmap_buffer = UrlUtils.getBytes(provider.appContext, bitmap_url);
            if(bitmap_buffer != null)
            {
                bitmap_GetBitmap = BitmapFactory.decodeByteArray(bitmap_buffer, 0, bitmap_buffer.length);
                if(bitmap_GetBitmap != null)
                {

                    UrlUtils.putBitmap(provider.appContext, bitmap_url, bitmap_GetBitmap, false);
                }
            }
        }
        // Null when the cache has no bitmap and the bytes are missing or cannot be decoded.
        return bitmap_GetBitmap;
    }

    @Override
    public final String getUrl() {

        var webView = ((MiWebView) target);
        var x = WebViewPool.activeWebViews;

        // A destroyed web view yields an empty string, and getUrl is not called on it.
        String url = webView.isDestroyed()
                ? ""
                : webView.getUrl();

        return url;
    }

    /**
     * Here this.target is the exception and the argument is the listener, which is called with 0
     * and null as its first two arguments.
     */
    public final void handleDrmError(Object target) {
        var error = (DefaultDrmSessionManager.MissingSchemeDataException)
                this.target;
        DrmSessionEventListener listener = ((DrmSessionEventListener) target);
        listener.onDrmSessionManagerError(0, null, error);
    }

    /**
     * The argument is cast to Boolean before update runs, so a non-Boolean argument throws
     * ClassCastException and the update is skipped.
     */
    public final void onBooleanResult(Object target) {
        ConfigManager configManager = (ConfigManager) this.target;
        Boolean isEnabled = (Boolean) target;
        ConfigManager.update(configManager);
    }
}
