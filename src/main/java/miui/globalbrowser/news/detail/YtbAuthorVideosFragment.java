/*
 * Fragment that lists an uploader's videos under a header with a banner, an avatar and a subscribe
 * button. onCreateView builds the RecyclerView, adapter, header, loading view and empty view,
 * applies the night or day theme, and starts the first load. Pages come from a YtbPlaylistBridge
 * created on first load with the current WebView. It reports back through onListLoaded,
 * onLoadError, stopLoading and onPageLoaded, and the loading flag keeps requests from overlapping.
 * authorInfo, the WebView and the subscribe handler must be set before onCreateView, because the
 * header and loader take them there. Subscribe results return through onSubscribeResult.
 */
package miui.globalbrowser.news.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.common.retrofit.error.EmptyException;
import miui.globalbrowser.common.retrofit.error.ResponseThrowable;
import miui.globalbrowser.news.R;
import miui.globalbrowser.news.view.InfoFlowLoadingView;
import miui.globalbrowser.news.view.NFLinearLayoutManager;
import miui.globalbrowser.news.view.NewsFlowEmptyView;
import miui.globalbrowser.news.view.NewsRecyclerView;
import miui.globalbrowser.news.webconverter.YTMWebView;

import unnamed.Analytics;
import unnamed.AppChannel;
import unnamed.AuthorInfo;
import unnamed.AuthorPage;
import unnamed.AuthorVideoAdapter;
import unnamed.Channel;
import unnamed.NetworkUtils;
import unnamed.CommonHelper;
import unnamed.FeedAdapter;
import unnamed.FeedItem;
import unnamed.ImageLoader;
import unnamed.FeedTask;
import unnamed.MainThreadPoster;
import unnamed.NewsFeedLoader;
import unnamed.NewsLoadMoreView;
import unnamed.SubscriptionManager;
import unnamed.VideoItem;
import unnamed.YoutubeFeedItem;
import unnamed.YtbPlaylistBridge;

public class YtbAuthorVideosFragment extends Fragment implements AuthorPage, YtbPlaylistBridge.FragmentCallback,
        NewsFeedLoader.NewsFeedListener,
        FeedAdapter.OnLoadMoreListener,
        FeedAdapter.OnItemClickListener,
        NewsFlowEmptyView.RefreshListener, YtbAuthorVideosHeaderView.OnPersonalOpListener {
    /**
     * Load-more footer view handed to flowAdapter in onCreateView.
     */
    public NewsLoadMoreView adapter;
    public View rootView;

    public String authorUrl;
    public String baseUrl;

    public String fromSource;
    public AuthorInfo authorInfo;
    public String channelId;
    public boolean loading;

    public YtbPlaylistBridge videoListLoader;

    public AuthorVideoAdapter flowAdapter;
    public SubscriptionManager subscribeHandler;
    public YTMWebView webView;

    public YtbAuthorVideosHeaderView headerView;
    public NewsRecyclerView recyclerView;
    public NFLinearLayoutManager layoutManager;
    public InfoFlowLoadingView loadingView;
    public NewsFlowEmptyView emptyView;
    /**
     * Swaps the empty view in; setLoadingState(false) posts it after a delay.
     */
    public Runnable showEmptyTask = new Runnable() {
        @Override
        public final void run() {
            flowAdapter.setEmptyView(emptyView);
        }
    };
    /**
     * Makes checkSubscription run once per full reload, after the first non-empty page.
     */
    public boolean subscribeReported = false;

    @Override
    public final void setWebView(YTMWebView webView) {
        this.webView = webView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ytb_author_videos, null);
        adapter = new NewsLoadMoreView(getActivity());
        Context context = rootView.getContext();
        recyclerView = rootView.findViewById(R.id.rcv_related);
        layoutManager = new NFLinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        flowAdapter = new AuthorVideoAdapter(context);
        flowAdapter.headerAndEmpty = true;
        flowAdapter.footerAndEmpty = false;
        flowAdapter.bindToRecyclerView(recyclerView);
        flowAdapter.refreshLoadMore();
        flowAdapter.onItemClickListener = this;
        layoutManager.recoveryListener = flowAdapter;

        // add header view
        headerView = new YtbAuthorVideosHeaderView(getActivity());
        // This runs only after headerView exists, because bindAuthor returns early otherwise.
        // authorInfo must be non-null because its fields are read.
        bindAuthor(authorInfo);
        headerView.subscribeHandler = subscribeHandler;
        headerView.webView = webView;
        headerView.setOnPersonalOpListener(this);
        flowAdapter.addHeaderView(headerView);

        // add empty view
        emptyView = new NewsFlowEmptyView(context);
        emptyView.setOnRefreshListener(this);

        // add loading view
        loadingView = new InfoFlowLoadingView(context);
        // The loading view serves as the adapter's empty view until a page or an error arrives.
        setLoadingState(true);

        flowAdapter.loadMoreView = adapter;
        flowAdapter.preloadCount = 1;
        flowAdapter.setLoadMoreEnabled(true);
        flowAdapter.setOnLoadMoreListener(this, recyclerView);

        // The theme is applied only while the fragment is attached and its activity is not
        // finishing.
        if (!this.isRemoving() && !this.isDetached() && getActivity() != null
                && !getActivity().isFinishing()) {
            boolean room = AppChannel.getInstance().isNightMode();
            int bgColor = getResources().getColor(room
                    ? R.color.news_flow_background_night
                    : R.color.news_flow_background);
            rootView.setBackgroundColor(bgColor);
            recyclerView.setBackgroundColor(bgColor);

            adapter.nightMode = room;
            // A theme refresh is triggered only when the mode actually differs from the adapter's
            // current one.
            if (flowAdapter.nightMode != room) {
                flowAdapter.nightMode = room;
                flowAdapter.notifyThemeChanged();
            }

            loadingView.applyTheme(room);
            emptyView.applyTheme(room);
            // At night CommonHelper.colorMatrix is applied as a filter to the avatar and banner,
            // and by day the filter is cleared.
            headerView.avatarView.setColorFilter(room ? new ColorMatrixColorFilter(
                    new ColorMatrix(CommonHelper.colorMatrix))
                    : null);
            headerView.bannerView.setColorFilter(room ? new ColorMatrixColorFilter(
                    new ColorMatrix(CommonHelper.colorMatrix))
                    : null);
            headerView.subscribeIconView.setAlpha(room ? 0.5f : 1.0f);
            headerView.subscribeTextView.setAlpha(room ? 0.7f : 1.0f);
            headerView.titleView.setTextColor(headerView.getResources().getColor(room
                    ? R.color.youtube_detail_header_title_night
                    : R.color.youtube_detail_header_title));
            headerView.subscribersView.setAlpha(room ? 0.7f : 1.0f);
        }
        // This starts the first page as a full load, not an append, and logs the page view.
        loadVideos(false);
        logEvent("show");
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        webView = null;
        subscribeHandler = null;
        if (videoListLoader != null) {
            videoListLoader.destroy();
            videoListLoader = null;
        }
        if (emptyView != null) {
            emptyView.setOnRefreshListener(null);
        }
        if (flowAdapter != null) {
            flowAdapter.data.clear();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (headerView != null) {
            headerView.setOnPersonalOpListener(null);
            headerView.webView = null;
            headerView.subscribeHandler = null;
        }
        if (layoutManager != null) {
            layoutManager.recoveryListener = null;
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        loadVideos(true);
    }

    @Override
    public final void reload() {
        loadVideos(false);
    }

    /**
     * loading blocks overlapping requests; it is cleared by onListLoaded, stopLoading or
     * onLoadError. The loader is created on first use with the WebView set at that time.
     */
    public final void loadVideos(boolean append) {
        // This skips the request while one is in flight or when the fragment is not attached.
        if (loading || getActivity() == null) {
            return;
        }
        loading = true;
        // The loader is built once and keeps the WebView it was given here, so a later setWebView
        // does not reach it.
        if (videoListLoader == null) {
            videoListLoader = new YtbPlaylistBridge(webView);
            videoListLoader.listener = this;
            videoListLoader.callback = videoListLoader.new NewsFeedCallback(this);
        }
        if (append) {
            NewsFeedLoader loader = videoListLoader;
            Log.d("YTMList", "loadMore");
            // With no more pages, stopLoading clears the flag and marks the list as ended.
            if (loader.hasNoMore()) {
                stopLoading();
            } else {
                loader.loading = true;
                // Without a next-page token nothing is requested; EmptyException is reported
                // through the loader's callback instead.
                if (TextUtils.isEmpty(loader.nextPageToken)) {
                    NewsFeedLoader.NewsFeedCallback callback = loader.callback;
                    if (callback != null) {
                        callback.handleError(new EmptyException());
                    }
                } else {
                    loader.handler.post(new FeedTask(4, loader));
                }
            }
        } else {
            // A full reload allows the subscription check to run again once data arrives.
            subscribeReported = false;
            videoListLoader.loadData(authorUrl, baseUrl, true);
        }
    }

    /**
     * With false, the empty view is not shown at once. Any pending showEmptyTask is removed and a
     * new one is posted 1300 ms later, so repeated calls leave only one pending.
     */
    public final void setLoadingState(boolean loading) {
        if (loading) {
            flowAdapter.setEmptyView(loadingView);
        } else {
            MainThreadPoster.getHandler().removeCallbacks(showEmptyTask);
            MainThreadPoster.getHandler().postDelayed(showEmptyTask, 1300L);
        }
    }

    /**
     * Fills the header the same way the detail header's bindUploader does. Avatar and banner load
     * only while the header's stored URL is empty, so later authors keep the first images.
     */
    public final void bindAuthor(AuthorInfo authorInfo) {
        if (headerView == null) {
            return;
        }
        headerView.authorInfo = authorInfo;
        if (TextUtils.isEmpty(headerView.avatarUrl) && !TextUtils.isEmpty(headerView.authorInfo.avatarUrl)) {
            headerView.avatarUrl = headerView.authorInfo.avatarUrl;
            ImageLoader.loadAvatar(headerView.avatarUrl, headerView.avatarView,
                    R.drawable.slide_video_avatar, R.drawable.slide_video_avatar);
        }
        if (TextUtils.isEmpty(headerView.bannerUrl) && !TextUtils.isEmpty(headerView.authorInfo.bannerUrl)) {
            headerView.bannerUrl = headerView.authorInfo.bannerUrl;
            ImageLoader.loadBanner(headerView.bannerUrl, headerView.bannerView, -1, -1);
        }
        headerView.titleView.setText(headerView.authorInfo.name);
        headerView.subscribersView.setText(headerView.authorInfo.description);
        headerView.setSubscribed(headerView.authorInfo.subscribed);
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        // The flag is cleared before the early returns, so a dead activity or an empty list still
        // permits the next load. An empty list adds nothing and does not complete load-more.
        loading = false;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || list.isEmpty()) {
            return;
        }
        if (!subscribeReported && subscribeHandler != null) {
            subscribeHandler.checkSubscription(webView);
            subscribeReported = true;
        }
        ArrayList items = new ArrayList();
        // Only YouTube feed items are kept. A non-empty list made up entirely of other types
        // appends nothing.
        for (FeedItem feedItem : (ArrayList<FeedItem>) list) {
            if (feedItem instanceof YoutubeFeedItem) {
                VideoItem videoItem = VideoItem.fromFeedItem((YoutubeFeedItem) feedItem);
                videoItem.dataType = "youtube_copy";
                items.add(videoItem);
            }
        }

        flowAdapter.loadMoreComplete();
        headerView.setSubscribeEnable(true);
        // append data
        if (flowAdapter.data.size() == 0) {
            flowAdapter.addData(items);
            flowAdapter.refreshLoadMore();
        } else {
            flowAdapter.addData(items);
        }
        emptyView.stopRefreshing();
    }

    @Override
    public final void onPageLoaded() {
        if (headerView == null) {
            return;
        }
        if (headerView.pendingSubscribe) {
            headerView.pendingSubscribe = false;
            headerView.subscribeTextView.performClick();
        }
    }

    @Override
    public final void stopLoading() {
        loading = false;
        flowAdapter.loadMoreEnd();// actually unable to load more
    }

    @Override
    public final void onLoadError(ResponseThrowable throwable) {
        // The flag is cleared even when the activity is gone, so a later reload is not blocked.
        loading = false;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Subscribe is enabled even on failure, the empty view is scheduled after its delay, and
        // load-more is marked failed.
        headerView.setSubscribeEnable(true);
        setLoadingState(false);
        emptyView.stopRefreshing();
        flowAdapter.loadMoreFail(); // error occurred;
    }

    @Override
    public final void onItemClick(FeedAdapter adapter, View view, int position) {
        logEvent("click_video");
        VideoItem videoItem = (VideoItem) flowAdapter.getItem(position);
        // Playback is only inside YtbRecommendDetailActivity. The tapped video becomes the
        // activity's media and the provider fragment is reloaded with playback on.
        if (videoItem != null && getActivity() instanceof YtbRecommendDetailActivity) {
            YtbRecommendDetailActivity detailActivity = (YtbRecommendDetailActivity) getActivity();
            detailActivity.playVideo = true;
            detailActivity.media = videoItem;
            detailActivity.fromSource = "detailpage";
            detailActivity.loadFragment("youtube_provider");
        }
    }

    @Override
    public final void onRefresh() {
        // Without a connection the refresh does nothing.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            loadVideos(false);
        }
    }

    @Override
    public final void setFromSource(String source) {
        this.fromSource = source;
    }

    @Override
    public final void setSubscribeHandler(SubscriptionManager handler) {
        this.subscribeHandler = handler;
    }

    @Override
    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final void onSubscribeResult(int opType) {
        // opType 0 marks subscribed, 1 unsubscribed, and 2 flips the current state. Any other
        // value only hides the progress bar.
        if (headerView == null) {
            return;
        }

        headerView.setProgressBarShow(false);

        if (opType == 0) {// subscribe
            headerView.setSubscribed(true);
        } else if (opType == 1) {
            headerView.setSubscribed(false);
        } else if (opType == 2) {
            headerView.setSubscribed(!headerView.subscribed);
        }
    }

    /**
     * fromSource and channelId go in as they are, including null when their setters were never
     * called.
     */
    public final void logEvent(String op) {
        HashMap params = new HashMap<>();
        params.put("op", op);
        params.put("page", fromSource);
        params.put("channel", channelId);
        Channel.update(channelId);
        Analytics.track(params);
    }
}
