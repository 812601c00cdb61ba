/*
 * Builds a video feed from a web page loaded in a WebView. Page scripts call the
 * ChannelListCallback bridge, which turns each call into a Message for the loader's handler on the
 * main looper. Messages other than code 9 go to the base LoadHandler, while code 9 sets a profile
 * icon on the matching item in the listener's view and refreshes that row. parseItems converts a
 * JSON array from the page into YoutubeFeedItem objects and uses extraItems to drop video ids
 * already delivered. setupWebView uses needLogin to decide whether a subscription check runs
 * before the items are read.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;

import miui.globalbrowser.news.view.YoutubeWebFeedView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public final class ChannelListLoader extends NewsFeedLoader<FeedPlan> {
    /**
     * Cleared by destroy. While it is set, a code 9 message casts it to YoutubeWebFeedView, so
     * that is the implementation this loader expects.
     */
    public ChannelListListener listener;
    /**
     * Read by setupWebView to decide whether the subscription check runs before items are read.
     */
    public boolean needLogin;

    public static final class YoutubeHandler extends NewsFeedLoader.LoadHandler {
        @Override
        public final void handleMessage(Message message) {
            NewsFeedLoader newsFeedLoader = this.owner;
            // With no owner, every message is dropped, including icon updates.
            if (newsFeedLoader == null) {
                return;
            }
            ChannelListLoader channelListLoader = (ChannelListLoader) newsFeedLoader;
            // Only icon updates (code 9) are handled here. HTML (code 4) and all-loaded (code 7)
            // messages from the bridge reach the base handler unchanged.
            if (message.what != 9) {
                super.handleMessage(message);
                return;
            }
            ChannelListListener channelListListener = channelListLoader.listener;
            if (channelListListener != null) {
                BaseBundle data = message.getData();
                if (data != null) {
                    ChannelListListener listener = channelListLoader.listener;
                    String iconSrc = data.getString("icon_src");
                    String videoId = data.getString("video_id");
                    YoutubeWebFeedView youtubeWebFeedView = (YoutubeWebFeedView) listener;
                    // An unknown video id is ignored. A known item that is no longer in the
                    // adapter's data still gets its iconSrc, but its row is not refreshed.
                    if (youtubeWebFeedView.itemsById.containsKey(videoId)) {
                        FeedItem feedItem = (YoutubeFeedItem) youtubeWebFeedView.itemsById.get(videoId);
                        if (feedItem != null) {
                            feedItem.iconSrc = iconSrc;
                            Log.d("YTMWebFeedView", "src " + iconSrc + " " + feedItem.title);
                            int indexOf = youtubeWebFeedView.adapter.data.indexOf(feedItem);
                            if (indexOf >= 0) {
                                youtubeWebFeedView.adapter.notifyItemChanged(indexOf);
                                // Only items at positions below pageCount are also passed to a
                                // TaskRunnable on the DB thread; later rows only get the refresh.
                                if (indexOf < youtubeWebFeedView.pageCount) {
                                    ThreadPools.executeOnDbThread(new TaskRunnable(5, youtubeWebFeedView, feedItem));
                                }
                            }
                        }
                    }
                }
            }
        }

        public YoutubeHandler(Looper looper, NewsFeedLoader newsFeedLoader) {
            super(looper, newsFeedLoader);
        }
    }

    public interface ChannelListListener {
    }

    public final class ChannelListCallback {
        @JavascriptInterface
        public void allLoaded() {
            Log.d("YTMList", "allLoaded");
            ChannelListLoader.this.handler.sendEmptyMessage(7);
        }

        @JavascriptInterface
        public void parseHtml(String html) {
            // Empty HTML produces no message, and neither does any HTML while directLoad is true.
            if (!TextUtils.isEmpty(html)) {
                if (!ChannelListLoader.this.directLoad) {
                    Message message = Message.obtain();
                    message.what = 4;
                    message.obj = html;
                    ChannelListLoader.this.handler.sendMessage(message);
                }
            }
        }

        @JavascriptInterface
        public void setProfileIcon(String iconSrc, String videoId) {
            Message message = Message.obtain();
            message.what = 9;
            Bundle bundle = new Bundle();
            ChannelListLoader.this.getClass();
            String iconUrl = iconSrc;
            if (!iconSrc.startsWith("https:")) {
                iconUrl = HashUtils.concat("https:", iconSrc);
            }
            bundle.putString("icon_src", iconUrl);
            bundle.putString("video_id", videoId);
            message.setData(bundle);
            ChannelListLoader.this.handler.sendMessage(message);
        }
    }

    public ChannelListLoader(WebView webView) {
        super(webView);
        // WebView exposes an added interface only to pages loaded after the call, so registering
        // it in the constructor puts it ahead of the feed page load.
        this.webView.addJavascriptInterface(new ChannelListCallback(), "browser_youtube_js_bridge");
    }

    @Override
    public final Observable<FeedPlan> createSource() {
        // The source is subscribed on the io scheduler, and its FeedPlan results are delivered on
        // the Android main thread.
        return Observable.create(new ErrorConsumer(7, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final void setupWebView(WebView webView) {
        // The load-more script from retryState is stored as nextPageToken before either path below
        // runs.
        this.nextPageToken = this.retryState.loadMoreJs;
        // A feed that needs login first asks the page whether there are subscriptions; the items
        // are read 100 ms after a "true" (WebViewValueCallback), or 100 ms from now otherwise.
        if (this.needLogin) {
            Analytics.runScript(webView, this.retryState.hasSubscribeJs, new WebViewValueCallback(this, webView));
        } else if (webView != null) {
            webView.postDelayed(new TaskRunnable(6, this, webView), 100L);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Clearing the listener after the base teardown means a late icon message finds no
        // listener and does nothing.
        this.listener = null;
    }

    /**
     * Returns null on malformed JSON, or when no new item was produced and no duplicate was seen.
     * An empty array, or entries that were only repeats, give an empty list instead. Example:
     * three entries whose ids are all in extraItems give duplicates = 3 and an empty list, while
     * three entries without videoId give null.
     */
    @Override
    public final ArrayList parseItems(String json) {
        try {
            ArrayList list = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            int length = array.length();
            if (length == 0) {
                Log.d("YTMList", "parseData empty array");
                return list;
            }
            int duplicates = 0;
            for (int i = 0; i < length; i++) {
                // Non-object entries are skipped and are not counted as duplicates.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    Log.d("YTMList", "parseData empty item");
                } else {
                    YoutubeFeedItem youtubeFeedItem = new YoutubeFeedItem(0);
                    youtubeFeedItem.url = item.optString("url");
                    String videoId = item.optString("videoId");
                    // Entries without a videoId are dropped entirely, even though url was already
                    // read into the item.
                    if (!TextUtils.isEmpty(videoId)) {
                        // extraItems persists across calls, so an id seen on an earlier page
                        // counts as a duplicate here. A new id is recorded before its other fields
                        // are read.
                        if (this.extraItems.contains(videoId)) {
                            duplicates++;
                        } else {
                            youtubeFeedItem.videoId = videoId;
                            this.extraItems.add(videoId);
                            youtubeFeedItem.imageUrl = item.optString("image");
                            youtubeFeedItem.title = item.optString("title");
                            youtubeFeedItem.duration = item.optString("duration");
                            // meta joins provider, views and time with " · " and trims a trailing
                            // separator. For example, provider "P", views "10 views" and no time
                            // give "P · 10 views · ", which is cut to "P · 10 views". If all three
                            // are empty, meta stays unset.
                            StringBuilder sb = new StringBuilder();
                            String provider = item.optString("provider");
                            if (!TextUtils.isEmpty(provider)) {
                                sb.append(provider);
                                sb.append(" · ");
                            }
                            String views = item.optString("views");
                            if (!TextUtils.isEmpty(views)) {
                                sb.append(views);
                                sb.append(" · ");
                            }
                            String time = item.optString("time");
                            if (!TextUtils.isEmpty(time)) {
                                sb.append(time);
                            }
                            String meta = sb.toString();
                            if (!TextUtils.isEmpty(meta)) {
                                if (meta.endsWith(" · ")) {
                                    meta = meta.substring(0, meta.lastIndexOf(" · "));
                                }
                                youtubeFeedItem.meta = meta;
                            }
                            String profileIcon = item.optString("profileIcon");
                            if (!TextUtils.isEmpty(profileIcon)) {
                                if (!profileIcon.startsWith("https:")) {
                                    profileIcon = "https:" + profileIcon;
                                }
                                youtubeFeedItem.iconSrc = profileIcon;
                            }
                            String channelLink = item.optString("channelLink");
                            if (!TextUtils.isEmpty(channelLink)) {
                                youtubeFeedItem.channelLink = channelLink;
                            }
                            list.add(youtubeFeedItem);
                        }
                    }
                }
            }
            if ((duplicates <= 0 || duplicates > length) && list.size() <= 0) {
                return null;
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final NewsFeedLoader.LoadHandler createHandler() {
        // The handler runs on the main looper, so handleMessage can call the adapter's
        // notifyItemChanged directly.
        return new YoutubeHandler(Looper.getMainLooper(), this);
    }
}
