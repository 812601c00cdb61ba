/*
 * A news feed page that first places a YTMWebView in the fl_root container and also builds a
 * RecyclerView list with a ChannelFeedAdapter, empty and loading views and a refresh layout. Most
 * lifecycle methods branch on infoFlowShown together with a non-null infoFlowWebView: in that mode
 * pause, resume, theme, back and refresh go to the inner web view, otherwise to the list widgets.
 * The login state is cached in loggedIn and compared again on resume and on tab selection, which
 * triggers a refresh when it differs. release detaches every listener wired in initViews and
 * destroys both web views.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import miui.globalbrowser.common_business.enhancewebview.SafeWebView;
import miui.globalbrowser.homepage.HomeVideoFragment;
import miui.globalbrowser.news.R;
import miui.globalbrowser.news.infoflow.InfoFlowWebView;
import miui.globalbrowser.news.infoflow.NewInfoFlowLayout;
import miui.globalbrowser.news.webconverter.YTMWebView;
import miui.globalbrowser.ui.view.VerticalSwipeRefreshLayout;
import miui.globalbrowser.ui.widget.EasyRefreshLayout;

import unnamed.AppChannel;
import unnamed.ChannelFeedAdapter;
import unnamed.ChannelWebViewClient;
import unnamed.Channel;
import unnamed.CommonHelper;
import unnamed.DelayedTask;
import unnamed.EventBus;
import unnamed.FeedAdapter;
import unnamed.FeedItem;
import unnamed.FeedView;
import unnamed.FeedViewHolder;
import unnamed.HomeListener;
import unnamed.InfoFlowChromeClient;
import unnamed.InfoFlowWebClient;
import unnamed.LayoutListener;
import unnamed.LayoutRunnable;
import unnamed.FeedTask;
import unnamed.LoadType;
import unnamed.MainThreadPoster;
import unnamed.PoolSetup;
import unnamed.StateCallbacks;
import unnamed.VerticalRefreshListener;
import unnamed.YoutubeFeedItem;

/**
 * Feed page backed by a web view, which switches to an info-flow web page once showInfoFlow runs and a
 * channel is set.
 */
public class WebFeedView extends NestedLinearLayout implements FeedView, ChannelFeedAdapter.ItemCallback, ChannelFeedAdapter.LoadCallback, FeedAdapter.LoadMoreListener, NewsFlowEmptyView.RefreshListener, InfoFlowLoadingView.LayoutChangedListener, EasyRefreshLayout.RefreshCallback, HomeListener {
    public static final int DEFAULT_INDEX = 0;

    public YTMWebView webView;
    public Channel channel;
    public Context context;
    public boolean pendingRefresh;
    /**
     * One-shot guard for refreshType: refresh clears it, and the next resetRefreshType only sets
     * it back to true, so the type chosen by refresh survives that one reset.
     */
    public boolean refreshEnabled = true;
    public boolean infoFlowShown;
    /**
     * Last value seen from isLoggedIn; flipped rather than reread so it always ends up equal to
     * the current state.
     */
    public boolean loggedIn;

    /**
     * Youtube items keyed by their id.
     */
    public HashMap<String, YoutubeFeedItem> itemsById;
    /**
     * Set by onItemClick whether or not the item has a URL.
     */
    public FeedItem clickedItem;

    // widget
    public NewsRecyclerView recyclerView;
    public NFLinearLayoutManager layoutManager;
    public ChannelFeedAdapter adapter;
    public BaseEmptyView emptyView;
    public InfoFlowLoadingView loadingView;
    public StateCallbacks refreshLayout;

    public NewInfoFlowLayout infoFlowLayout;
    public InfoFlowWebView infoFlowWebView;
    public InfoFlowWebClient infoFlowWebViewClient;
    public InfoFlowChromeClient infoFlowChromeClient;
    public FeedView.OnItemClickListener itemClickListener;
    /**
     * load more and pull-down refresh
     */
    public LoadType refreshType = LoadType.MANUAL_REFRESH;

    /**
     * Order matters: context must be stored before the YTMWebView is created, and initViews must
     * run before setNightMode, whose list branch reads emptyView, loadingView, adapter and
     * refreshLayout.
     */
    public WebFeedView(Context context) {
        super(context);
        this.itemsById = new HashMap<>();
        inflate(context, getLayoutResId(), this);
        this.context = context;
        this.webView = new YTMWebView(this.context);
        this.webView.setWebViewClient(new ChannelWebViewClient());
        FrameLayout contentContainer = findViewById(R.id.fl_root);
        // Index 0 puts the web view below any children the layout already placed in fl_root.
        contentContainer.addView(this.webView, DEFAULT_INDEX, new FrameLayout.LayoutParams(-1, -1));
        initViews();
        setNightMode(AppChannel.getInstance().isNightMode());
        loggedIn = isLoggedIn();
    }

    private int getDataCount() {
        FeedAdapter adapter = this.adapter;
        return adapter == null ? 0 : adapter.data.size();
    }

    /**
     * With no channel yet, building the info-flow page waits until setChannel, which checks
     * infoFlowShown.
     */
    public void showInfoFlow() {
        this.infoFlowShown = true;
        if (this.channel != null) {
            initInfoFlowWeb();
        }
    }

    @Override
    public void release() {
        // The pool is a FeedView constant, so clearing it drops recycled holders for every view
        // that shares it.
        RecyclerView.RecycledViewPool recycledViewPool = FeedView.RECYCLED_VIEW_POOL;
        recycledViewPool.clear();
        if (this.adapter != null) {
            this.adapter.data.clear();
            ChannelFeedAdapter adapter = (ChannelFeedAdapter) this.adapter;
            adapter.itemCallback = null;
            adapter.loadCallback = null;
        }
        if (this.layoutManager != null) {
            this.layoutManager.recoveryListener = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setItemViewCacheSize(0);
            this.recyclerView.clearOnScrollListeners();
            RecyclerView recyclerView = this.recyclerView;
            FeedAdapter adapter2 = this.adapter;
            // Undoes the attach-state registration made in initViews.
            recyclerView.removeOnChildAttachStateChangeListener((ChannelFeedAdapter) adapter2);
        }
        if (this.emptyView != null) {
            this.emptyView.setOnRefreshListener(null);
        }
        if (this.refreshLayout instanceof EasyRefreshLayout) {
            EasyRefreshLayout refreshLayout = (EasyRefreshLayout) this.refreshLayout;
            refreshLayout.loadMoreListener = null;
            refreshLayout.refreshListener = null;
        }
        // The clients are detached before destroy, pending handler messages are dropped and the
        // field is nulled, so later resume, pause, back and refresh calls skip the info-flow
        // branch.
        if (this.infoFlowWebView != null) {
            InfoFlowWebView webView = this.infoFlowWebView;
            if (webView.innerWebView != null) {
                webView.innerWebView.setWebViewClient(null);
                webView.innerWebView.setWebChromeClient(null);
                webView.innerWebView.destroy();
                webView.innerWebView = null;
            }
            webView.handler.removeCallbacksAndMessages(null);
            webView.destroyed = true;
            this.infoFlowWebView = null;
        }
        if (this.webView != null) {
            // The parent may already be null, because initInfoFlowWeb clears fl_root and so
            // removes this view.
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public final void onResume() {
        // The inner view is resumed only while its tabSelected flag is set.
        if (this.infoFlowShown && this.infoFlowWebView != null) {
            InfoFlowWebView webView = this.infoFlowWebView;
            if (webView.innerWebView != null && webView.tabSelected) {
                webView.innerWebView.onResume();
            }
        }
        // isLoggedIn and onLoginStatusChanged are overridable hooks; as written here isLoggedIn
        // returns false, so this branch never runs in this class.
        if (this.loggedIn != isLoggedIn()) {
            this.loggedIn = !this.loggedIn;
            refresh(LoadType.LOGIN_STATUS_CHANGED);
            onLoginStatusChanged();
        }

    }

    /**
     * Applies the day or night theme.
     *
     * @param enable is night mode or not
     */
    @Override
    public void setNightMode(boolean enable) {
        // In info-flow mode only the inner page background changes; the list widgets are left as
        // they are.
        if (this.infoFlowShown && this.infoFlowWebView != null) {
            if (this.infoFlowWebView.innerWebView != null) {
                this.infoFlowWebView.innerWebView.setBackgroundColor(enable ? Color.BLACK : Color.WHITE);
            }
        } else {
            this.emptyView.applyTheme(enable);
            this.loadingView.applyTheme(enable);
            // The adapter is rebound only when the flag actually changes, avoiding a full
            // notifyDataSetChanged on repeated calls.
            if (adapter.nightMode != enable) {
                adapter.nightMode = enable;
                adapter.themeState.nightMode = enable;
                adapter.notifyDataSetChanged();
            }
            this.refreshLayout.setActive(enable);
        }
    }

    @Override
    public final void onPause() {
        if (this.infoFlowShown && this.infoFlowWebView != null && this.infoFlowWebView.innerWebView != null) {
            this.infoFlowWebView.innerWebView.onPause();
        }
    }

    @Override
    public void setChannel(Channel channel) {
        this.channel = channel;
        this.adapter.getClass();
        if (this.infoFlowShown) {
            initInfoFlowWeb();
        }
    }

    /**
     * Returns null for any clicked item that is not a YoutubeFeedItem, and when nothing has been
     * clicked.
     */
    public YoutubeFeedItem getClickedItem() {
        FeedItem item = this.clickedItem;
        if (item instanceof YoutubeFeedItem) {
            return (YoutubeFeedItem) item;
        }
        return null;
    }

    public String getTitle() {
        return channel != null ? channel.name : "";
    }

    @Override
    public final boolean onBackPressed() {
        boolean isNotInInfoFlow = false;
        if (this.infoFlowWebView == null) {
            return false;
        }
        if (this.infoFlowWebView.innerWebView != null) {
            isNotInInfoFlow = this.infoFlowWebView.innerWebView.canGoBack();
            if (isNotInInfoFlow) {
                this.infoFlowWebView.innerWebView.goBack();
            }
        }
        if (!isNotInInfoFlow && this.infoFlowWebView.innerWebView != null) {
            this.infoFlowWebView.innerWebView.onPause();
        }
        return isNotInInfoFlow;
    }

    @Override
    public void onRefreshComplete(boolean success) {
        if (success) {
            this.adapter.setLoadingView(this.loadingView);
            return;
        }
        MainThreadPoster.getHandler().postDelayed(new FeedTask(4, this), 1300);

    }

    @Override
    public void resetRefreshType() {
        if (this.refreshEnabled) {
            this.refreshType = LoadType.MANUAL_REFRESH;
        } else {
            this.refreshEnabled = true;
        }
    }

    @Override
    public void refresh(LoadType type) {
        String command = null;
        if (!this.infoFlowShown || this.infoFlowWebView == null) {
            this.refreshType = type;
            this.refreshEnabled = false;
            this.recyclerView.scrollToPosition(DEFAULT_INDEX);
            this.refreshLayout.onStart();
            if (this.refreshLayout instanceof VerticalSwipeRefreshLayout) {
                resetRefreshType();
                return;
            }
            return;
        }
        if (type.equals(LoadType.CLICK_REFRESH_BUTTON)) {
            command = "refresh";
        } else if (type.equals(LoadType.LOGIN_STATUS_CHANGED)) {
            command = "refresh";
        }
        if (!TextUtils.isEmpty(command)) {
            InfoFlowWebView webView = this.infoFlowWebView;
            // If the page has no registered callback for the command, the whole page is reloaded;
            // otherwise the JS callback is invoked and the page stays loaded.
            if (TextUtils.isEmpty((CharSequence) webView.jsBridge.callbacks.get(command))) {
                if (webView.innerWebView != null) {
                    webView.innerWebView.reload();
                }
            } else {
                webView.jsBridge.invokeCallback(null, command);
            }
        }
    }

    @Override
    public void setLoadingState(boolean ignoreScrollHeight) {
        if (this.loadingView.isScrollHeightIgnored != ignoreScrollHeight) {
            this.loadingView.isScrollHeightIgnored = ignoreScrollHeight;
            this.loadingView.refreshLayout();
        }
        if (this.emptyView.scrollHeightIgnored != ignoreScrollHeight) {
            this.emptyView.scrollHeightIgnored = ignoreScrollHeight;
            InfoFlowLoadingView.LayoutChangedListener listener = this.emptyView.layoutChangedListener;
            // The empty view's listener is this class, whose scroll height is 0 without an
            // infoFlowLayout; in that case the layout is requested at once, otherwise it is
            // deferred through a posted LayoutRunnable.
            if (listener == null || listener.getChangedScrollHeight() == 0) {
                this.emptyView.requestLayout();
            } else {
                this.emptyView.post(new LayoutRunnable(this.emptyView));
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onTabSelected() {
        if (this.infoFlowShown && this.infoFlowWebView != null) {
            this.infoFlowWebView.setSelectedInfoFlowTab(true);
            InfoFlowWebView webView = this.infoFlowWebView;
            // After setSelectedInfoFlowTab, the inner view is resumed only if its tabSelected flag
            // is set.
            if (webView.innerWebView != null && webView.tabSelected) {
                webView.innerWebView.onResume();
            }
        }
        if (this.loggedIn != isLoggedIn()) {
            this.loggedIn = !this.loggedIn;
            refresh(LoadType.LOGIN_STATUS_CHANGED);
            onLoginStatusChanged();
        }
        String channelKey = channel.id;
        postDelayed(new DelayedTask(5, this), 500L);
    }

    @Override
    public final void onTabUnselected() {
        if (this.infoFlowShown && this.infoFlowWebView != null) {
            this.infoFlowWebView.setSelectedInfoFlowTab(false);
            if (this.infoFlowWebView.innerWebView != null) {
                this.infoFlowWebView.innerWebView.onPause();
            }
        } else {
            this.adapter.getClass();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The EventBus registration follows window attachment and is undone in
        // onDetachedFromWindow.
        EventBus.register(HomeListener.class, this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a LinearLayoutManager the range is -1 to -1. The method then posts the same 500
        // ms DelayedTask as onTabSelected.
        int[] visibleRange;
        if (this.adapter != null) {
            RecyclerView.LayoutManager lm = this.adapter.recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm2 = (LinearLayoutManager) lm;
                visibleRange = new int[]{llm2.findFirstVisibleItemPosition(), llm2.findLastVisibleItemPosition()};
            } else {
                int i = -1;
                visibleRange = new int[]{i, i};
            }
            FeedAdapter adapter = this.adapter;
            for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                RecyclerView.ViewHolder holder = adapter.recyclerView.findViewHolderForLayoutPosition(i);
                if (holder instanceof FeedViewHolder) {
                    ((FeedViewHolder) holder).getClass();
                }
            }
        }
        postDelayed(new DelayedTask(5, this), 500);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(HomeListener.class, this);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onShownInPager() {
    }

    @Override
    public void setNewInfoFlowLayout(NewInfoFlowLayout infoFlowLayout) {
        this.infoFlowLayout = infoFlowLayout;
    }

    @Override
    public void setOnItemClickListener(FeedView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setPullListener(FeedView.PullListener listener) {
    }

    @Override
    public void setRecordTime(long recordTime) {
    }

    @Override
    public int getChangedScrollHeight() {
        // Used by the empty and loading views; 0 when no infoFlowLayout has been set.
        return this.infoFlowLayout == null ? 0 : this.infoFlowLayout.getScrollHeight();
    }

    @Override
    public void onRefresh() {
        // Only records the type; the refresh itself is not started here.
        this.refreshType = LoadType.TRY_AGAIN;
    }

    @Override
    public void onLoadMore() {
        this.refreshType = LoadType.LOAD_MORE;
    }

    @Override
    public void onScrolled() {

    }

    /**
     * Overridable; the returned layout must contain fl_root, refresh_layout and recyclerview,
     * because the constructor and initViews look them up.
     */
    public int getLayoutResId() {
        return R.layout.layout_web_feed;
    }

    /**
     * Requires a non-null channel. Each position is the index in the given list. Youtube items are
     * indexed by videoId, a later duplicate replaces an earlier one, and entries from earlier
     * calls stay in the map.
     */
    public final void bindItems(List<FeedItem> items) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            item.applyChannel(this.channel);
            item.channelId = channel.id;
            item.position = i;
            if (item instanceof YoutubeFeedItem) {
                YoutubeFeedItem ytItem = (YoutubeFeedItem) item;
                itemsById.put(ytItem.videoId, ytItem);
            }
        }
    }

    public void initViews() {
        this.refreshLayout = (StateCallbacks)findViewById(R.id.refresh_layout);
        layoutManager = new NFLinearLayoutManager();
        layoutManager.scrollEnabled = true;
        recyclerView = (NewsRecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.RecycledViewPool pool = FeedView.RECYCLED_VIEW_POOL;
        // PoolSetup.initialized limits this setup to the first view built; later views reuse the
        // shared pool as configured.
        if (!PoolSetup.initialized) {
            pool.setMaxRecycledViews(1365, PoolSetup.getMaxCount(1365));
            pool.setMaxRecycledViews(546, PoolSetup.getMaxCount(546));
            PoolSetup.initialized = true;
        }
        this.recyclerView.setRecycledViewPool(pool);
        this.adapter = new ChannelFeedAdapter(this.context);
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onItemRangeInserted(int i, int i2) {
                WebFeedView.this.getClass();
            }
        });
        // The adapter serves as the layout manager's recovery listener; release clears this link.
        layoutManager.recoveryListener = this.adapter;
        adapter.bindRecyclerView(recyclerView);
        this.recyclerView.addOnChildAttachStateChangeListener(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == 0) {
                    int firstVisibleItem = WebFeedView.this.layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = WebFeedView.this.layoutManager.findLastVisibleItemPosition();
                    FeedAdapter adapter = WebFeedView.this.adapter;
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        RecyclerView.ViewHolder holder = WebFeedView.this.recyclerView.findViewHolderForLayoutPosition(i);
                        adapter.getClass();
                        if (holder instanceof FeedViewHolder) {
                            ((FeedViewHolder) holder).getClass();
                        }
                    } // end for
                    WebFeedView.this.getClass();
                    FeedAdapter loadmoreAdapterWrapper = WebFeedView.this.adapter;
                    if (!loadmoreAdapterWrapper.data.isEmpty()) {
                        // canScrollVertically(1) false means the list is at its bottom;
                        // canScrollVertically(-1) false means it is at its top.
                        if (!WebFeedView.this.recyclerView.canScrollVertically(1)) {
                            WebFeedView.this.recyclerView.getClass();
                        } else if (!WebFeedView.this.recyclerView.canScrollVertically(-1)) {
                            WebFeedView.this.recyclerView.getClass();
                        }
                    }
                } // endif SCROLL_STATE_IDLE
            }
        });
        // Load-more is enabled after the scroll listener is added, and the adapter calls back into
        // this class for item clicks, loads and load-more.
        this.adapter.preloadCount = 2;
        this.adapter.setLoadMoreEnabled(true);

        ChannelFeedAdapter channelFeedAdapter = this.adapter;
        channelFeedAdapter.itemCallback = this;
        channelFeedAdapter.loadCallback = this;
        channelFeedAdapter.setLoadMoreListener(this, this.recyclerView);

        this.emptyView = createEmptyView();
        this.emptyView.setLayoutChangedListener(this);
        this.loadingView = new InfoFlowLoadingView(this.context);
        this.loadingView.setLayoutChangedListener(this);
        this.emptyView.setOnRefreshListener(this);
        this.adapter.setLoadingView(this.loadingView);

        StateCallbacks stateCallbacks = this.refreshLayout;
        // Only these two refresh layout types get listeners; any other StateCallbacks gets none.
        if (stateCallbacks instanceof VerticalSwipeRefreshLayout) {
            ((VerticalSwipeRefreshLayout) stateCallbacks).setOnRefreshListener(new VerticalRefreshListener(this));
        } else if (stateCallbacks instanceof EasyRefreshLayout) {
            // Cleared again in release.
            ((EasyRefreshLayout) stateCallbacks).refreshListener = this;
            ((EasyRefreshLayout) stateCallbacks).loadMoreListener = this;
        }
    }

    public final void initInfoFlowWeb() {
        // Idempotent: once a page exists nothing is rebuilt or reloaded. The clients are created
        // once and reused.
        if (this.infoFlowWebView != null) {
            return;
        }
        this.infoFlowWebView = new InfoFlowWebView(this.context);
        this.infoFlowWebView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        if (this.infoFlowWebViewClient == null) {
            this.infoFlowWebViewClient = new InfoFlowWebClient(this, this.infoFlowWebView);
        }
        if (this.infoFlowChromeClient == null) {
            this.infoFlowChromeClient = new InfoFlowChromeClient();
        }
        InfoFlowWebView webView = this.infoFlowWebView;
        // getUrl reads the channel's URL, so a channel must be set before this runs.
        String url = getUrl();
        if (webView.innerWebView == null) {
            webView.innerWebView = new SafeWebView(webView.getContext());
            webView.innerWebView.getSettings().setSupportMultipleWindows(false);
            webView.innerWebView.getSettings().setJavaScriptEnabled(true);
            webView.innerWebView.setWebViewClient(this.infoFlowWebViewClient);
            webView.innerWebView.setWebChromeClient(this.infoFlowChromeClient);
            // The page reaches jsBridge through a JavaScript object named "infoFlow"; JavaScript
            // must be enabled for this to work.
            webView.innerWebView.addJavascriptInterface(webView.jsBridge, "infoFlow");
            webView.addView(webView.innerWebView, 0, new FrameLayout.LayoutParams(-1, -1));
            webView.innerWebView.loadUrl(url);
        }
        this.infoFlowWebView.setSelectedInfoFlowTab(true);
        FrameLayout webContainer = (FrameLayout) findViewById(R.id.fl_root);
        // Clearing the container removes the YTMWebView; only the field still holds it, until
        // release destroys it.
        webContainer.removeAllViews();
        webContainer.addView(this.infoFlowWebView);
        webContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
    }

    public String getUrl() {
        return getChannel().url;
    }

    public BaseEmptyView createEmptyView() {
        return new NewsFlowEmptyView(this.context);
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void onLoginStatusChanged() {
    }

    /**
     * Ignores clicks when the adapter is empty, the position is out of range or no listener is
     * set. The notify position is offset by the header count, e.g. one header and position 3 give
     * adapter position 4.
     */
    public final void onItemClick(int position) {
        FeedAdapter adapter = this.adapter;
        if (adapter != null && !adapter.data.isEmpty() && position >= 0 && position < getDataCount()
                && this.itemClickListener != null) {
            FeedItem item = (FeedItem) this.adapter.getItem(position);
            if (!item.read) {
                if (!item.clicked) {
                    item.clicked = true;
                }
                item.read = true;
                this.adapter.notifyItemChanged(this.adapter.getHeaderCount() + position);
            }
            // The listener must be a HomeVideoFragment, or the cast fails. The news item opens
            // only when the item has a non-empty URL and the fragment is attached to an activity.
            HomeVideoFragment homeVideoFragment = (HomeVideoFragment)itemClickListener;
            if (!TextUtils.isEmpty(item.url)) {
                homeVideoFragment.clickedItem = item;
                if (homeVideoFragment.getActivity() != null) {
                    FeedView feedView = homeVideoFragment.getCurrentFeedView();
                    Channel currentChannel = feedView != null ? feedView.getChannel() : null;
                    CommonHelper.openNewsItem(homeVideoFragment.getActivity(), homeVideoFragment.clickedItem, currentChannel, null);
                }
            }
            this.clickedItem = item;
        }
    }

    @Override
    public Channel getChannel() {
        return this.channel;
    }
}
