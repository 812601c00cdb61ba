/*
 * Shows a channel's video feed as a native RecyclerView list filled by a ChannelListLoader, and
 * switches to the inherited web info flow when a load error of one particular type arrives. The
 * first onShownInPager builds the loader and subscribes to a ChannelSupplier on an io thread,
 * delivering on the main thread. bindCachedList binds a first list and then either loads fresh
 * data or runs the base refresh. Loader results come back through onListLoaded and onLoadError,
 * where the refreshing flag decides between replacing the list and appending a page. A local
 * broadcast receiver, registered while attached, patches the like state of a matching item.
 */
package miui.globalbrowser.news.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import miui.globalbrowser.common.retrofit.error.EmptyException;
import miui.globalbrowser.common.retrofit.error.ResponseThrowable;
import miui.globalbrowser.news.R;
import miui.globalbrowser.news.YTMSearchActivity;
import miui.globalbrowser.news.login.YoutubeAccountActivity;
import miui.globalbrowser.news.login.YoutubeLoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.Analytics;
import unnamed.AppChannel;
import unnamed.AppPrefs;
import unnamed.Channel;
import unnamed.ChannelListLoader;
import unnamed.ChannelPrefs;
import unnamed.ChannelSupplier;
import unnamed.CommonHelper;
import unnamed.ErrorConsumer;
import unnamed.FeedItem;
import unnamed.LikeUpdateTask;
import unnamed.ListConsumer;
import unnamed.ListUpdateTask2;
import unnamed.FeedTask;
import unnamed.LoadType;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.NewsFeedLoader;
import unnamed.ThreadPools;
import unnamed.Toast;
import unnamed.DelayedTask;
import unnamed.YoutubeFeedItem;

public class YoutubeWebFeedView extends WebFeedView implements NewsFeedLoader.NewsFeedListener, ChannelListLoader.ChannelListListener, YtbSearchHeadView.YtbSearchListener {
    /**
     * Start index of the scan in handleLikeUpdate.
     */
    public static final int PAGE_START = 0;

    /**
     * Set when a refresh could not be served yet: refresh arrived before a loader existed while
     * the list was empty, or a load failed with error ordinal 2 or 8. bindCachedList then runs the
     * base refresh, and onLoadMore turns into a forced refresh once the network is up. A bound or
     * loaded list clears it.
     */
    public boolean pendingRefresh2;
    public ChannelListLoader loader;
    /**
     * True means the next loaded list replaces the adapter data; false means it is appended as a
     * further page. onLoadMore sets it false, and every load result resets it to false.
     */
    public boolean refreshing;
    public YtbSearchHeadView searchHeadView;
    public View divider;
    /**
     * Size of the last list set as fresh data, not counting appended pages; handleLikeUpdate
     * persists like changes only for indexes below it.
     */
    public int pageCount;

    /**
     * Holds the subscription started in onShownInPager; release clears it so no result arrives
     * after the loader is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public YoutubeWebFeedView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.addOnScrollListener(new ScrollListener());
        searchHeadView = findViewById(R.id.ytb_search_view);
        searchHeadView.setOnYtbSearchListener(this);
        divider = findViewById(R.id.divider);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_ytb_web_feed;
    }

    @Override
    public void onSearchClick() {
        startSearch("youtube_list");
    }

    /**
     * Passed together with getUrl to each loader request.
     */
    public String getInstructionKey() {
        return getChannel().url;
    }

    @Override
    public void setLoadingState(boolean loading) {
        super.setLoadingState(loading);
        // The divider and header theme follow the native list only while the web info flow is not
        // on screen.
        if (!infoFlowShown || infoFlowWebView == null) {
            divider.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    @Override
    public void setNightMode(boolean night) {
        super.setNightMode(night);
        if (!infoFlowShown || infoFlowWebView == null) {
            searchHeadView.updateTheme(night);
            divider.setBackgroundResource(night ?
                    R.drawable.web_feed_divider_night : R.drawable.web_feed_divider);
        }
    }

    public static final class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // no-op
        }
    }

    @Override
    public boolean isLoggedIn() {
        return CommonHelper.hasYoutubeSidCookie();
    }

    @Override
    public void onLoginStatusChanged() {
        if (searchHeadView != null) {
            searchHeadView.updateAvatar();
        }
    }

    @Override
    public void setChannel(Channel channel) {
        super.setChannel(channel);
        searchHeadView.setLogo(this.channel.logo);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onShownInPager() {
        if (infoFlowShown) {
            return;
        }
        // The loader is built only once; later calls only end the refresh state.
        if (loader == null) {
            loader = createLoader();
            refreshing = true;
            disposables.add(
                    Observable.create(new ChannelSupplier(5, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            new ListConsumer(1, this), new ErrorConsumer(3, this)));
        } else {
            Log.d("YTMWebFeedView", "loader exist");
            onRefreshComplete(false);
        }
    }

    /**
     * An empty list starts a full load. Otherwise the videoIds of all YoutubeFeedItems are
     * gathered, so a list of 5 items holding 3 such items gives a set of 3 ids and pageCount 5.
     * The set goes to justLoad unless a refresh is pending. view.loader must already exist.
     */
    public static void bindCachedList(YoutubeWebFeedView view, List list) {
        if (list.isEmpty()) {
            view.loader.loadData(view.getUrl(), view.getInstructionKey(), true);
        } else {
            HashSet set = new HashSet<>();
            for (FeedItem item : (List<FeedItem>) list) {
                if (item instanceof YoutubeFeedItem) {
                    set.add(((YoutubeFeedItem) item).videoId);
                }
            }
            view.bindItems(list);
            view.pageCount = list.size();
            Log.d("YTMWebFeedView", "bind page count " + view.pageCount);
            view.adapter.setNewData(list);
            if (view.pendingRefresh2) {
                Log.d("YTMWebFeedView", "bind data super");
                view.superRefresh(LoadType.DIRECT_ENTRY_INFO_FLOW);
            } else {
                Log.d("YTMWebFeedView", "bind data just");
                view.loader.justLoad(view.getUrl(), view.getInstructionKey(), set);
            }
            view.pendingRefresh2 = false;
        }
    }

    @Override
    public void refresh(LoadType refreshType) {
        if (infoFlowShown) {
            super.refresh(refreshType);
            return;
        }
        // The guards run in order: info flow goes straight to the base, a request before the
        // loader exists with an empty list is deferred unless it is BACK_TO_FRONT_DESK, and a
        // request while the loader is busy is dropped.
        if (loader == null && adapter != null && adapter.data.isEmpty() && LoadType.BACK_TO_FRONT_DESK != refreshType) {
            pendingRefresh2 = true;
            return;
        }
        if (loader != null && loader.loading) {
            return;
        }
        super.refresh(refreshType);
    }

    // Calls the base refresh, skipping this class's override.
    private void superRefresh(LoadType refreshType) {
        super.refresh(refreshType);
    }

    @Override
    public void resetRefreshType() {
        // Without a loader only the flag changes; a busy loader just has the pull indicator
        // stopped instead of starting a second load.
        super.resetRefreshType();
        refreshing = true;
        if (loader != null) {
            if (loader.loading) {
                Log.d("YTMWebFeedView", "refresh return");
                refreshLayout.onStop();
            } else {
                loader.loadData(getUrl(), getInstructionKey(), true);
            }
        }
    }

    @Override
    public final void onRefresh() {
        // The reload is marked TRY_AGAIN and replaces the list because refreshing is set.
        refreshType = LoadType.TRY_AGAIN;
        refreshing = true;
        if (loader != null) {
            loader.loadData(getUrl(), getInstructionKey(), true);
        }
    }

    @Override
    public final void onLoadMore() {
        refreshType = LoadType.LOAD_MORE;
        // A pending refresh takes priority: the load-more spinner is ended and a forced refresh
        // runs instead of fetching a next page.
        if (pendingRefresh2 && NetworkUtils.isNetworkConnected(getContext())) {
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
            refresh(LoadType.ERROR_FORCE);
        } else {
            if (loader != null) {
                if (loader.loading) {
                    Log.d("YTMWebFeedView", "load more return");
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                } else {
                    // Cleared so the result is appended rather than replacing the list.
                    refreshing = false;
                    String url = getUrl();
                    String instructionKey = getInstructionKey();
                    Log.d("YTMList", "loadMore");
                    if (!loader.hasNoMore()) {
                        // The busy flag is set before either request so refresh and load-more
                        // calls made meanwhile return early.
                        loader.loading = true;
                        // With no next-page token the callback gets an EmptyException and a plain
                        // reload runs with no known-id set; with a token a FeedTask is posted to
                        // the loader's handler.
                        if (TextUtils.isEmpty(loader.nextPageToken)) {
                            if (loader.callback != null) {
                                loader.callback.handleError(new EmptyException());
                            }
                            loader.justLoad(url, instructionKey, null);
                        } else {
                            loader.handler.post(new FeedTask(5, loader));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAvatarClick(boolean hashText) {
        // Both pages need an Activity context; hashText true opens the account page, false tracks
        // the click and opens login.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (hashText) {
            YoutubeAccountActivity.start(activity, channel.id);
        } else {
            YoutubeLoginActivity.trackLogin("click", "youtube_top_bar", channel.id);
            YoutubeLoginActivity.start(activity, "youtube_top_bar", channel.id);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("browser.action.newsfeed.update");
        // Registration is paired with onDetachedFromWindow on the same application-context
        // manager, so each attach cycle adds one receiver and removes it again.
        LocalBroadcastManager.getInstance(Logger.appContext).registerReceiver(newsUpdateReceiver, filter);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(Logger.appContext).unregisterReceiver(newsUpdateReceiver);
    }

    /**
     * Disposes the pending subscriptions and destroys the loader before dropping it. A later
     * onShownInPager then builds a new loader. The search listener is cleared so the header no
     * longer calls back into this view.
     */
    @Override
    public final void release() {
        super.release();
        disposables.clear();
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
        if (searchHeadView != null) {
            searchHeadView.searchListener = null;
        }
    }

    /**
     * Does nothing without an Activity context; the channel id, url and logo plus the source tag
     * travel as extras to the search screen.
     */
    public final void startSearch(String source) {
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(getContext(), YTMSearchActivity.class);
        intent.putExtra("channel_id", channel.id);
        intent.putExtra("channel_url", channel.url);
        intent.putExtra("channel_logo", channel.logo);
        intent.putExtra("enter_page", source);
        context.startActivity(intent);
    }

    public ChannelListLoader createLoader() {
        // The loader is tied to the inherited webView, and this view is both the target of its
        // callback and its listener.
        ChannelListLoader loader = new ChannelListLoader(webView);
        loader.callback = loader.new NewsFeedCallback(this);
        loader.listener = this;
        return loader;
    }

    public BroadcastReceiver newsUpdateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("browser.action.newsfeed.update".equals(intent.getAction())) {
                Bundle resultBundle = intent.getBundleExtra("browser.extra.newsfeed.result.bundle");
                String url = resultBundle.getString("browser.extra.newsfeed.result.bundle_url");
                // A missing like type reads as -1, which handleLikeUpdate ignores.
                int likeType = resultBundle.getInt("browser.extra.newsfeed.result.bundle_liketype", -1);
                handleLikeUpdate(url, likeType);
            }
        }
    };

    private void handleLikeUpdate(String url, int likeType) {
        if (TextUtils.isEmpty(url) || likeType == -1) {
            return;
        }
        List<FeedItem> itemList = adapter.data;
        int i = PAGE_START;
        // After the loop i holds the first matching index, or the list size when nothing matched;
        // only the in-memory item is changed here.
        while (i < itemList.size()) {
            FeedItem item = itemList.get(i);
            if (item instanceof YoutubeFeedItem) {
                YoutubeFeedItem feedItem = (YoutubeFeedItem) item;
                if (TextUtils.equals(feedItem.url, url)) {
                    feedItem.likeType = likeType;
                    break;
                }
            }
            i++;
        }
        // With pageCount 10, a match at index 3 is also written through LikeUpdateTask on the DB
        // thread, while a match at index 12 from an appended page stays in memory only.
        if (i < pageCount) {
            ThreadPools.executeOnDbThread(new LikeUpdateTask(this, url, likeType));
        }
    }

    @Override
    public final void onListLoaded(ArrayList<FeedItem> list) {
        // Marks that a load has succeeded; onLoadError reports it as has_succeeded.
        pendingRefresh = true;
        bindItems(list);
        pendingRefresh2 = false;
        if (refreshing) {
            pageCount = list.size();
            Log.d("YTMWebFeedView", "page count " + pageCount);
            adapter.setNewData(list);
            refreshLayout.onStop();
            if (!list.isEmpty()) {
                // A separate copy goes to the DB thread, so later changes to the adapter's list do
                // not reach the stored one.
                ArrayList arrayList = new ArrayList(list);
                ThreadPools.executeOnDbThread(
                        new ListUpdateTask2(1, this, arrayList));
            }
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
            refreshLayout.onStop();
        }
        refreshing = false;
        postDelayed(new DelayedTask(5, this), 200L);
        // Both keys end in "_null", since a null String concatenates as the text null.
        ChannelPrefs.preferences.edit().putBoolean("pref_db_has_news_" + channel.name + "_" + (String) null, true).apply();
        ChannelPrefs.preferences.edit().putLong("pref_last_refresh_time_" + channel.name + "_" + (String) null, System.currentTimeMillis()).apply();
    }

    @Override
    public void onLoadError(ResponseThrowable e) {
        onRefreshComplete(false);
        // A failed first load stops the empty view's spinner, and a failed page marks load-more as
        // failed.
        adapter.onLoadFailed();
        if (refreshing) {
            if (emptyView instanceof NewsFlowEmptyView) {
                ((NewsFlowEmptyView) emptyView).stopRefreshing();
            }
        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
        refreshLayout.onStop();
        refreshing = false;
        // cases are ordinals of the error type
        switch (e.errorType.ordinal()) {
            // Ordinal 1 switches to the web info flow and records the feed type used for reports.
            case 1:
                pendingRefresh2 = false;
                showInfoFlow();
                AppPrefs.prefs.edit().putString("report_news_feed_type", "youtube_copy").apply();
                break;
            // Ordinals 2 and 8 leave a refresh pending for a later retry; like 6, they show a
            // toast unless the load was a direct entry.
            case 2:
            case 8:
                pendingRefresh2 = true;
                if (refreshType != LoadType.DIRECT_ENTRY_INFO_FLOW) {
                    Toast.makeText(getContext(), R.string.no_network, 0).show();
                }
                break;
            case 6:
                pendingRefresh2 = false;
                if (refreshType != LoadType.DIRECT_ENTRY_INFO_FLOW) {
                    Toast.makeText(getContext(), R.string.no_network, 0).show();
                }
                break;
            // Ordinal 5 marks the content as empty; other ordinals leave pendingRefresh2 as it
            // was.
            case 5:
                pendingRefresh2 = false;
                refreshType = LoadType.EMPTY_CONTENT;
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("refresh_fail_type", e.msg);
        params.put("refresh_fail_channel", AppChannel.getInstance().getName() + "_" + channel.id);
        params.put("has_succeeded", pendingRefresh ? "1" : "0");
        // The failure is reported both to Channel and to analytics with the message, app channel
        // name and channel id.
        Channel.onLoadError(channel.id);
        Analytics.trackRefreshFail(params);
    }

    @Override
    public String getUrl() {
        // For a channel url U the result is U followed by "/?persist_app=1&app=m".
        return new StringBuilder().append(getChannel().url)
                .append("/?persist_app=1&app=m").toString();
    }

    @Override
    public final void stopLoading() {
        // Ends load-more on the adapter, so it shows that no further pages follow.
        adapter.loadMoreEnd();
    }
}
