/*
 * Shows one video's detail page: a header with title, description, uploader and action icons,
 * above a list of related videos loaded through RelatedLoader. The activity passes the shared web
 * view, subscription bridge, channel id and source through the DetailPage setters before the page
 * is committed, so initViews can hand them to the header. initViews builds the list and header,
 * applies the day or night theme, starts the related load and finally registers the page as the
 * player callback. Clicking a related item has YtbRecommendDetailActivity swap in a new detail
 * page for it.
 */
package miui.globalbrowser.news.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.YTMSearchActivity;
import miui.globalbrowser.news.login.YoutubeAccountActivity;
import miui.globalbrowser.news.login.YoutubeLoginActivity;
import miui.globalbrowser.news.view.InfoFlowLoadingView;
import miui.globalbrowser.news.view.NewsFlowEmptyView;
import miui.globalbrowser.news.view.NewsRecyclerView;
import miui.globalbrowser.news.view.YtbSearchHeadView;
import miui.globalbrowser.news.webconverter.YTMWebView;

import unnamed.AppChannel;
import unnamed.CommonHelper;
import androidx.core.content.ContextCompat;
import unnamed.DetailPage;
import unnamed.FeedAdapter;
import unnamed.FlowAdapter;
import unnamed.MainThreadPoster;
import unnamed.RelatedLoader;
import unnamed.SubscriptionManager;
import unnamed.VideoItem;

public class YtbVideoDetailFragment extends AppYoutubeVideoDetailFragment implements DetailPage, FeedAdapter.OnItemClickListener, NewsFlowEmptyView.RefreshListener,
        AppYoutubeVideoDetailFragment.PlayerCallback, YoutubeDetailHeaderView.OnAvatarClickListener, YtbSearchHeadView.YtbSearchListener {

    public View bigLayout;
    public NewsRecyclerView relatedList;

    public FlowAdapter adapter;

    public boolean relatedLoaded;

    public YoutubeDetailHeaderView headerView;
    public RelatedLoader relatedLoader;
    public InfoFlowLoadingView loadingView;
    public NewsFlowEmptyView emptyView;

    public String channelId;
    public String channelLogo;
    public String channelUrl;
    public String fromSource;
    public YTMWebView webView2;
    public YtbSearchHeadView searchHeadView;
    /**
     * Posted with a delay by updateLoading to replace the loading view with the empty view, which
     * offers a refresh.
     */
    public Runnable showEmptyTask = new Runnable() {
        @Override
        public void run() {
            adapter.setEmptyView(emptyView);
        }
    };

    public SubscriptionManager bridge;

    /**
     * True once the page has no activity, or its activity is finishing or destroyed; the async
     * related result checks this before touching views.
     */
    public boolean isDetachedOrFinished() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_youtube_detail_in_flow;
    }

    @Override
    public void onPageShown() {
    }

    public void loadRelated() {
        // Loads once per fragment while a load is running or has brought videos; a failed or
        // empty load clears the flag, so a refresh asks again.
        if (newsItem == null || relatedLoaded || getActivity() == null) return;
        relatedLoaded = true;
        // The loader and its listener are built once and reused by every later load.
        if (relatedLoader == null) {
            this.relatedLoader = new RelatedLoader(getActivity(), channelUrl, webView2);
            RelatedLoader.Listener listener = new RelatedLoader.Listener() {
                @Override
                public void onLoaded(List<VideoItem> items) {
                    if (isDetachedOrFinished()) {
                        return;
                    }
                    // A null or empty result clears the flag so a later refresh retries, and
                    // schedules the empty view.
                    if (items == null || items.isEmpty()) {
                        relatedLoaded = false;
                        updateLoading(false);
                        return;
                    }
                    // Results are appended to the adapter's data and the whole list is redrawn.
                    adapter.data.addAll(items);
                    adapter.notifyDataSetChanged();
                }
            };
            this.relatedLoader.callback = this.relatedLoader.new CallbackWrapper(listener);
        }
        relatedLoader.load(newsItem.videoId);
    }

    /**
     * true shows the loading view at once. false cancels any pending switch and posts a fresh one,
     * so the empty view appears once, 1300 ms after the last call.
     */
    public void updateLoading(boolean startLoading) {
        if (startLoading) {
            adapter.setEmptyView(loadingView);
        } else {
            MainThreadPoster.getInstance().removeCallbacks(showEmptyTask);
            MainThreadPoster.getInstance().postDelayed(showEmptyTask, 1300);
        }
    }

    @Override
    public boolean canAutoPlay() {
        // Auto-play is allowed only while this page is resumed and still attached.
        return isResumed() && !isRemoving() && !isDetached();
    }

    @Override
    public void onSubscribeStateChanged(int state) {
        if (headerView == null) {
            return;
        }
        // 0 marks the header subscribed, 1 unsubscribed and 2 toggles its current state; other
        // values are ignored.
        if (state == 0) {
            headerView.updateSubscribeState(true);
        } else if (state == 1) {
            headerView.updateSubscribeState(false);
        } else if (state == 2) {
            headerView.updateSubscribeState(!headerView.subscribed);
        }
    }

    @Override
    public void onItemClick(FeedAdapter adapter, View view, int position) {
        // The item is read from this fragment's adapter, not the one passed in. Loading it makes
        // the activity replace this page with a new detail page in play mode.
        VideoItem item = (VideoItem) this.adapter.getItem(position);
        VideoItem media = (VideoItem) this.adapter.getItem(position);
        if (media != null && getActivity() instanceof YtbRecommendDetailActivity) {
            YtbRecommendDetailActivity activity = (YtbRecommendDetailActivity) this.getActivity();
            activity.playVideo = true;
            activity.media = media;
            activity.fromSource = "detailpage";
            activity.loadFragment("youtube_detail");
        }
        // The report runs even when the host is another activity or the item is null.
        AppBaseDetailFragment.reportOperation("video_mode", (VideoItem) this.adapter.getItem(position), enterDetailWay);
    }

    @Override
    public void onAvatarClick(boolean subscribed) {
        Activity activity = getActivity();
        if (activity == null) return;
        // With subscribed true the account page opens; otherwise the click is tracked with the
        // youtube_top_bar source and the login page opens.
        if (subscribed) {
            YoutubeAccountActivity.start(activity, channelId);
        } else {
            YoutubeLoginActivity.trackLogin("click", "youtube_top_bar", channelId);
            YoutubeLoginActivity.start(activity, "youtube_top_bar", channelId);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The page marks itself visible while attached, and not visible again in onDetach.
        setUserVisibleHint(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The search header shows only in portrait, the same rule initViews applies.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            searchHeadView.setVisibility(View.VISIBLE);
        } else {
            searchHeadView.setVisibility(View.GONE);
        }
    }

    /**
     * The activity calls this when it sees the cookie state change on resume. loadRelated does
     * nothing while a load is running or after one brought videos, so only a failed or empty load
     * is retried here.
     */
    @Override
    public void refresh() {
        loadRelated();
        if (searchHeadView != null) {
            searchHeadView.updateAvatar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView2 = null;
        bridge = null;

        // Clearing callback first keeps a late load result from reaching this fragment's listener.
        if (relatedLoader != null) {
            relatedLoader.callback = null;
            // the loader only tears down a web view it created itself
            if (relatedLoader.ownsWebView) {
                View loaderWebView = relatedLoader.webView;
                if (loaderWebView != null) {
                    relatedLoader.ownsWebView = false;
                    ViewParent parent = loaderWebView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(relatedLoader.webView);
                    }
                    relatedLoader.webView.stopLoading();
                    relatedLoader.webView.clearHistory();
                    relatedLoader.webView.removeAllViews();
                    relatedLoader.webView.destroy();
                }
            }
            // When the loader does not own its web view, only the reference is dropped.
            relatedLoader.webView = null;
            // Pending loader work is disposed, queued handler messages are removed, and the
            // handler's link back to the loader is cleared.
            relatedLoader.disposable.dispose();
            RelatedLoader.LoadHandler handler = relatedLoader.handler;
            handler.removeCallbacksAndMessages(null);
            handler.loader = null;
        }
        if (emptyView != null) {
            emptyView.setOnRefreshListener(null);
        }
        // Emptying the data, detaching the adapter and clearing the header and search listeners
        // drops view references back to this fragment.
        if (adapter != null) {
            adapter.data.clear();
        }
        if (relatedList != null) {
            relatedList.setAdapter(null);
        }

        if (headerView != null) {
            if (headerView.avatarClickListener != null) {
                headerView.avatarClickListener = null;
            }
            headerView.webView = null;
            headerView.subscribeHandler = null;
        }
        if (searchHeadView != null) {
            searchHeadView.searchListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setUserVisibleHint(false);
    }

    @Override
    public void setWebView(YTMWebView webView) {
        // Stored for initViews, which hands it to the header and the related loader, so it takes
        // effect only when set before the views are built.
        this.webView2 = webView;
    }

    @Override
    public void reloadRelated() {
        loadRelated();
    }

    /** The related list's error view asks for it again. */
    @Override
    public void onRefresh() {
        loadRelated();
    }

    @Override
    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Opens the search screen for this page's channel, with youtube_detail as the entry page.
     */
    @Override
    public void onSearchClick() {
        Intent intent = new Intent(getActivity(), YTMSearchActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("channel_url", channelUrl);
        intent.putExtra("channel_logo", channelLogo);
        intent.putExtra("enter_page", "youtube_detail");
        startActivity(intent);
    }

    @Override
    public void setSubscribeBridge(SubscriptionManager bridge) {
        this.bridge = bridge;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Runs after super.initViews has set rootView. findView can reach bigLayout's children
        // only after bigLayout is assigned below.
        Context context = rootView.getContext();
        relatedList = findView(R.id.rcv_related);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        relatedList.setLayoutManager(layoutManager);
        relatedList.setHasFixedSize(true);

        searchHeadView = findView(R.id.ytb_search_view);
        searchHeadView.setLogo(channelLogo);
        searchHeadView.setOnYtbSearchListener(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            searchHeadView.setVisibility(View.VISIBLE);
        } else {
            searchHeadView.setVisibility(View.GONE);
        }

        // The adapter keeps a header slot for the video header and no footer, and item clicks go
        // to onItemClick.
        adapter = new FlowAdapter(context);
        adapter.enableHeader = true;
        adapter.enableFooter = false;
        adapter.attachTo(relatedList);
        adapter.initAdapter();
        adapter.onItemClickListener = this;

        Activity activity = getActivity();
        headerView = new YoutubeDetailHeaderView(activity);
        if (newsItem != null) {
            headerView.videoItem = (VideoItem) newsItem;
            // Each view shows only when its own field is not empty.
            if (TextUtils.isEmpty(newsItem.title)) {
                headerView.titleView.setVisibility(View.GONE);
            } else {
                headerView.titleView.setVisibility(View.VISIBLE);
                headerView.titleView.setText(newsItem.title);
            }
            if (TextUtils.isEmpty(newsItem.description)) {
                headerView.descView.setVisibility(View.GONE);
            } else {
                headerView.descView.setVisibility(View.VISIBLE);
                headerView.descView.setText(newsItem.description);
            }
            headerView.sendLikeUpdate(headerView.videoItem.likeType, false);
        }
        headerView.setOnAvatarClickListener(this);
        // Hands the activity's bridge and web view to the header; onDestroy clears both again.
        headerView.subscribeHandler = bridge;
        headerView.webView = webView2;
        headerView.setFromSource(fromSource);
        headerView.setEnterWay(enterDetailWay);
        headerView.setChannelId(channelId);
        adapter.addHeader(headerView);
        emptyView = new NewsFlowEmptyView(context);
        emptyView.setOnRefreshListener(this);
        loadingView = new InfoFlowLoadingView(context);
        // The list shows the loading view until related results arrive or the empty view is
        // scheduled.
        updateLoading(true);

        bigLayout = findView(R.id.img_big_layout);

        // Theming is skipped when the page is being removed or is detached, or when its activity
        // is finishing.
        if (!isRemoving() && !isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            boolean isNightMode = AppChannel.getInstance().isNightMode();
            int backgroundColor = getResources().getColor(
                    isNightMode ? R.color.news_flow_background_night : R.color.news_flow_background);
            rootView.setBackgroundColor(backgroundColor);
            relatedList.setBackgroundColor(backgroundColor);

            {
                // pickColor chooses the day or night resource by the flag. In night mode the
                // avatar is filtered with CommonHelper.colorMatrix, and the subscribe text and
                // icon are dimmed to 0.7 and 0.5 alpha.
                headerView.setBackgroundColor(headerView.pickColor(R.color.news_flow_background, R.color.news_flow_background_night, isNightMode));
                headerView.titleView.setTextColor(headerView.pickColor(R.color.youtube_detail_header_title, R.color.youtube_detail_header_title_night, isNightMode));
                headerView.uploaderNameView.setTextColor(headerView.pickColor(R.color.youtube_detail_header_title, R.color.youtube_detail_header_title_night, isNightMode));
                headerView.descView.setTextColor(headerView.pickColor(R.color.youtube_detail_header_desc, R.color.youtube_detail_header_desc_night, isNightMode));
                headerView.uploaderDescView.setTextColor(headerView.pickColor(R.color.youtube_detail_header_desc, R.color.youtube_detail_header_desc_night, isNightMode));
                headerView.avatarView.setColorFilter(isNightMode ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);
                headerView.subscribeTextView.setAlpha(isNightMode ? 0.7f : 1.0f);
                headerView.subscribeIconView.setAlpha(isNightMode ? 0.5f : 1.0f);

                ((TextView) headerView.findViewById(R.id.tv_up_next)).setTextColor(headerView.pickColor(R.color.youtube_detail_header_title, R.color.youtube_detail_header_title_night, isNightMode));
                headerView.findViewById(R.id.top_divider).setBackgroundColor(headerView.pickColor(R.color.web_feed_item_divider, R.color.web_feed_extra_text_color_night, isNightMode));
                headerView.findViewById(R.id.divider).setBackgroundColor(headerView.pickColor(R.color.web_feed_item_divider, R.color.web_feed_extra_text_color_night, isNightMode));

                if (headerView.videoItem != null) {
                    headerView.updateActionIcons(headerView.videoItem.likeType, isNightMode);
                }

                // The download and share icons are tinted with the same normal icon color.
                int actionIconColor = isNightMode ? R.color.youtube_detail_icon_normal_night : R.color.youtube_detail_icon_normal;
                headerView.downloadView.getDrawable().setTint(ContextCompat.getColor(headerView.getContext(), actionIconColor));
                headerView.shareView.getDrawable().setTint(ContextCompat.getColor(headerView.getContext(), actionIconColor));
            }

            // The adapter is re-themed only when its mode differs from the current one.
            if (adapter.nightMode != isNightMode) {
                adapter.nightMode = isNightMode;
                adapter.refreshTheme();
            }
            loadingView.applyTheme(isNightMode);
            emptyView.applyTheme(isNightMode);

            searchHeadView.updateTheme(isNightMode);
        }
        // callback is set last, so PlayerEndListener can reach this page only after its adapter
        // exists.
        loadRelated();
        callback = this;
    }

    /**
     * Looks up the id through the base class first, then inside bigLayout. An id missed by the
     * first lookup can be found only once initViews has set bigLayout.
     */
    @Override
    public <T extends View> T findView(int id) {
        T view = super.findView(id);
        if (view != null) {
            return view;
        }

        return bigLayout.findViewById(id);
    }
}
