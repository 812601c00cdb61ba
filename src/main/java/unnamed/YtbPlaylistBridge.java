/*
 * Loads an author's video list through a WebView and reports the results through a main-looper
 * handler. The constructor exposes JsBridge to page script, and setupWebView clears the set of
 * seen video ids before running the retry script. Page callbacks fill ownerInfo piece by piece,
 * and sendOwnerUpdate posts it as message 8 once both a name and an avatar URL are present.
 * MainHandler routes message 8 to the fragment's bindAuthor, passes other messages to LoadHandler,
 * and after messages 1 and 7 calls onPageLoaded. parseItems turns a JSON array into
 * YoutubeFeedItems, skipping any videoId already present in extraItems.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashSet;

import miui.globalbrowser.news.detail.YtbAuthorVideosFragment;
import miui.globalbrowser.news.webconverter.YTMWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public final class YtbPlaylistBridge extends NewsFeedLoader<YtbPageData> {

    /**
     * Written by JsBridge methods, which WebView calls off the main thread, and read on the main
     * thread by MainHandler. loadData resets only its name.
     */
    public AuthorInfo ownerInfo = new AuthorInfo();
    /**
     * MainHandler casts this to YtbAuthorVideosFragment when owner info arrives, so any other
     * implementation fails with ClassCastException on message 8.
     */
    public FragmentCallback listener;

    public YtbPlaylistBridge(YTMWebView ytmWebView) {
        super(ytmWebView);
        // Each @JavascriptInterface method of JsBridge becomes callable from page script through
        // this object name.
        webView.addJavascriptInterface(new JsBridge(), "browser_youtube_js_bridge");
    }

    @Override
    public final void setupWebView(WebView webView) {
        // Clearing the seen ids here means parseItems accepts videos on a fresh page even if they
        // appeared in an earlier load.
        this.extraItems.clear();
        Analytics.evaluateJs(webView, retryState.script, new ScriptCallback(0, this));
    }

    @Override
    public final void loadData(String str, String str2, boolean z) {
        // With the name blank, sendOwnerUpdate posts nothing for this load until updateOwnerInfo
        // supplies a non-empty name again.
        ownerInfo.name = "";
        super.loadData(str, str2, z);
    }

    @Override
    public final void justLoad(String url, String userAgentString, HashSet removeTagNames) {

    }

    @Override
    public final void destroy() {
        super.destroy();
        // Dropping the listener after the parent teardown means handler messages that arrive later
        // find no listener and are ignored.
        this.listener = null;
        this.webView = null;
    }

    @Override
    public final Observable<YtbPageData> createSource() {
        Observable<YtbPageData> observable = Observable.create(new SubscribeAction(5, this));
        // The emitting work runs on the io scheduler, and subscribers receive results on the
        // Android main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final ArrayList parseItems(String result) {
        try {
            ArrayList response = new ArrayList();
            JSONArray ja = new JSONArray(result);
            int length = ja.length();
            // An empty array gives an empty list, not null; later outcomes can be null.
            if (length == 0) {
                Log.d("YTMList", "parseData empty array");
                return response;
            }

            // Counts entries skipped because their videoId was already in extraItems. Entries with
            // an empty videoId or a non-object value are skipped without being counted.
            int duplicate = 0;
            for (int i = 0; i < length; i++) {
                JSONObject item = ja.optJSONObject(i);
                if (item == null) {
                    Log.d("YTMList", "parseData empty item");
                } else {

                    YoutubeFeedItem feedItem = new YoutubeFeedItem(0);
                    feedItem.url = item.optString("url");

                    String videoId = item.optString("videoId");
                    if (!TextUtils.isEmpty(videoId)) {
                        // extraItems persists across calls until setupWebView clears it, so dedup
                        // spans every batch parsed for the same page.
                        if (extraItems.contains(videoId)) {
                            duplicate++;
                        } else {
                            feedItem.videoId = videoId;
                            extraItems.add(videoId);
                            feedItem.imageUrl = item.optString("image");
                            feedItem.title = item.optString("title");
                            feedItem.duration = item.optString("duration");

                            // views "1K" and time "2d" give "1K · 2d". Views alone gives "1K · ",
                            // which is trimmed to "1K". Time alone gives "2d". With both empty,
                            // viewsInfo is left unset.
                            StringBuilder sb = new StringBuilder();
                            String views = item.optString("views");
                            if (!TextUtils.isEmpty(views)) {
                                sb.append(views);
                                sb.append(" \u00b7 ");
                            }
                            String time = item.optString("time");
                            if (!TextUtils.isEmpty(time)) {
                                sb.append(time);
                            }
                            String str = sb.toString();

                            if (!TextUtils.isEmpty(str)) {
                                if (str.endsWith(" \u00b7 ")) {
                                    str = str.substring(0, str.lastIndexOf(" \u00b7 "));
                                }
                                feedItem.viewsInfo = str;
                            }
                            response.add(feedItem);
                        }
                    }
                }
            }

            Log.d("YTMList", "parseData duplicate " + duplicate + " total" + length);
            // duplicate rises at most once per entry, so it never exceeds length. Any duplicate
            // therefore returns the list, possibly empty: three already-seen entries give an empty
            // list, while three entries without videoId give null.
            if (duplicate > 0 && duplicate <= length) {
                return response;
            }

            if (response.size() > 0) {
                return response;
            }

            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON is reported the same way as a batch with no usable entries: as null.
            return null;
        }
    }


    /**
     * JavaScript interface exposed to the page as "browser_youtube_js_bridge".
     */
    public final class JsBridge {
        @JavascriptInterface
        public void setHeaderImg(String url) {
            Log.d("YTMList", "setHeaderImg " + url);
            // The banner alone never triggers a post; sendOwnerUpdate still needs a name and an
            // avatar URL.
            ownerInfo.bannerUrl = url;
            sendOwnerUpdate(YtbPlaylistBridge.this);
        }

        @JavascriptInterface
        public void setProfileIcon(String url) {
            Log.d("YTMList", "setProfileIcon " + url);
            ownerInfo.avatarUrl = url;
            sendOwnerUpdate(YtbPlaylistBridge.this);
        }

        @JavascriptInterface
        public void updateOwnerInfo(String json) {
            Log.d("YTMList", "updateOwnerInfo " + json);
            // Only non-empty fields overwrite ownerInfo, so a partial update keeps earlier values.
            // subscribed changes only when the key is present, even if its value is false.
            JSONObject item = null;
            try {
                item = new JSONObject(json);
                String tempStr = item.optString("name");
                if (!TextUtils.isEmpty(tempStr)) {
                    ownerInfo.name = tempStr;
                }

                String subhead = item.optString("subhead");
                if (!TextUtils.isEmpty(subhead)) {
                    ownerInfo.description = subhead;
                }

                String icon = item.optString("profileIcon");
                if (!TextUtils.isEmpty(icon)) {
                    ownerInfo.avatarUrl = icon;
                }

                String bg = item.optString("headerImg");
                if (!TextUtils.isEmpty(bg)) {
                    ownerInfo.bannerUrl = bg;
                }

                if (item.has("subscribed")) {
                    ownerInfo.subscribed = item.optBoolean("subscribed", false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even after a parse failure, so previously gathered owner info is still posted
            // if it is complete.
            sendOwnerUpdate(YtbPlaylistBridge.this);

        }

        @JavascriptInterface
        public void allLoaded() {
            Log.d("YTMList", "allLoaded");
            // Message 7 goes through LoadHandler first, then MainHandler calls onPageLoaded.
            handler.sendEmptyMessage(7);
        }

        @JavascriptInterface
        public void parseHtml(String result) {
            // Empty results are dropped here. Non-empty ones are posted as message 4, which
            // MainHandler leaves entirely to LoadHandler.
            if (!TextUtils.isEmpty(result)) {
                Message message = Message.obtain();
                message.what = 4;
                message.obj = result;
                handler.sendMessage(message);
            }
        }
    }

    public static void sendOwnerUpdate(YtbPlaylistBridge loader) {
        // Example: setProfileIcon arriving before updateOwnerInfo posts nothing; the later name
        // update completes both fields and triggers the post.
        if (!TextUtils.isEmpty(loader.ownerInfo.name) && !TextUtils.isEmpty(loader.ownerInfo.avatarUrl)) {
            Message msg = Message.obtain();
            // owner info ready
            msg.what = 8;
            // The live ownerInfo object is posted, not a copy, so JS writes made before the
            // handler runs are visible to bindAuthor.
            msg.obj = loader.ownerInfo;
            loader.handler.sendMessage(msg);
        }
    }

    @Override
    public final LoadHandler createHandler() {
        // Binding to the main looper makes bindAuthor and onPageLoaded run on the UI thread.
        return new MainHandler(Looper.getMainLooper(), this);
    }

    public static final class MainHandler extends LoadHandler {
        public MainHandler(Looper looper, NewsFeedLoader loader) {
            super(looper, loader);
        }

        @Override
        public final void handleMessage(Message msg) {
            NewsFeedLoader ownerRef = owner;
            // With no owner set, every message, including 8, is dropped.
            if (ownerRef != null) {
                YtbPlaylistBridge loader = (YtbPlaylistBridge) ownerRef;
                // owner info ready
                if (msg.what == 8) {
                    // Message 8 is handled only here and never reaches LoadHandler.
                    if (loader.listener != null) {
                        ((YtbAuthorVideosFragment) loader.listener).bindAuthor(loader.ownerInfo);
                    }
                } else {
                    super.handleMessage(msg);
                    // Once a page's videos are delivered or all are loaded, a subscribe tap that
                    // waited for the page can run.
                    if ((msg.what == 1 || msg.what == 7) && loader.listener != null) {
                        loader.listener.onPageLoaded();
                    }
                }
            }
        }
    }

    /**
     * MainHandler calls onPageLoaded on the main thread after messages 1 and 7.
     */
    public interface FragmentCallback {
        void onPageLoaded();
    }
}
