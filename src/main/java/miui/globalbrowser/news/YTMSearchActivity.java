/*
 * Search screen with two panes that swap visibility: an input pane with an edit box and hot-word
 * suggestions, and a results pane listing video items. Typed text flows through an Rx pipeline
 * whose suggestions arrive on the main thread. A submitted query goes through startSearch, which
 * resets the result adapter and hands the text to a YtmListLoader driven by a web view placed
 * beneath the panes. The loader reports back through onListLoaded and onLoadError, and onLoadMore
 * pages further. onCreate builds the views and adapters that most other methods use, and onDestroy
 * releases them.
 */
package miui.globalbrowser.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.common.retrofit.error.EmptyException;
import miui.globalbrowser.common.retrofit.error.ResponseThrowable;
import miui.globalbrowser.news.view.InfoFlowLoadingView;
import miui.globalbrowser.news.view.NFLinearLayoutManager;
import miui.globalbrowser.news.view.NewsFlowEmptyView;
import miui.globalbrowser.news.webconverter.YTMSearchView;
import miui.globalbrowser.news.webconverter.YTMWebView;

import unnamed.SearchEditorActionListener;
import unnamed.TextChangeSource;
import unnamed.FeedAdapter;
import unnamed.RootLayoutListener;
import unnamed.SuggestionMapper;
import unnamed.SuggestionTransformer;
import unnamed.CommonHelper;
import unnamed.BaseActivity;
import unnamed.YtmListLoader;
import unnamed.Channel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ClickAction;
import unnamed.FeedViewHolder;
import unnamed.NewsFeedLoader;
import unnamed.Analytics;
import unnamed.YoutubeFeedItem;
import unnamed.FeedTask;
import unnamed.NewsLoadMoreView;
import unnamed.AppPrefs;
import unnamed.Toast;
import unnamed.ErrorConsumer;
import io.reactivex.disposables.CompositeDisposable;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoader;
import unnamed.NavigationBarUtils;
import unnamed.AppChannel;
import io.reactivex.Observable;
import unnamed.ItemClickListener;
import unnamed.SearchViewClickListener;
import unnamed.YtmSearchResultConsumer;
import io.reactivex.schedulers.Schedulers;

public class YTMSearchActivity extends BaseActivity implements NewsFeedLoader.NewsFeedListener,
        FeedAdapter.OnLoadMoreListener, NewsFlowEmptyView.RefreshListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Holds the suggestion subscription; onDestroy disposes it, after which anything added would
     * be disposed at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public YTMSearchView searchInput;
    public ImageView loginAvatar;
    public RecyclerView hotWordList;

    public View resultRoot;
    public TextView resultWords;
    public RecyclerView resultList;
    /**
     * Created in onCreate and handed to the loader on the first search; onDestroy destroys it and
     * sets it to null.
     */
    public YTMWebView webView;

    public Channel channel;
    public boolean nightMode;
    /**
     * Created lazily on the first non-empty search and reused for later ones; stays null until
     * then, which onLoadMore checks for.
     */
    public YtmListLoader searchFeed;

    /**
     * Message container for the no-results case, built once on the first such error and reused.
     */
    public FrameLayout emptyContainer;
    public InfoFlowLoadingView loadingView;

    public RecommendAdapter resultAdapter;

    public HotWordAdapter hotWordAdapter;

    public NFLinearLayoutManager resultLayoutManager;

    public FrameLayout rootLayout;
    public View searchInputRoot;

    public boolean pendingFlag;
    public int rootHeight;

    /**
     * Retry view for network and other errors, created lazily; its refresh calls back into
     * onRefresh.
     */
    public NewsFlowEmptyView emptyView;
    /**
     * Entry page taken from the launching intent and sent with each analytics event logged here.
     */
    public String enterPage;

    /**
     * Night mode is read once per instance; every themed resource below picks its night or day
     * variant from this flag.
     */
    public YTMSearchActivity() {
        nightMode = AppChannel.getInstance().isNightMode();
    }

    /**
     * Listener callback that marks the result list's load-more footer as ended.
     */
    @Override
    public final void stopLoading() {
        resultAdapter.loadMoreEnd();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ytm_search;
    }

    @Override
    public final void onResume() {
        // The avatar is refreshed on each resume. With a YouTube SID cookie present, it loads the
        // saved avatar URL and passes the themed placeholder for both image slots. Without the
        // cookie, it shows the placeholder alone.
        super.onResume();
        if (loginAvatar != null) {
            int placeholder = nightMode ? R.drawable.ic_ytb_avatar_night : R.drawable.ic_ytb_avatar;
            if (CommonHelper.hasYoutubeSidCookie()) {
                String avatar = AppPrefs.prefs
                        .getString("youtube_account_avatar", null);
                ImageLoader.load(avatar, loginAvatar, placeholder, placeholder);
            } else {
                loginAvatar.setImageResource(placeholder);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown runs only while the web view still has a parent. It is detached first, then
        // stopped, blanked with an empty page, cleared and destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
                webView.stopLoading();
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
        super.onDestroy();
        // Clearing the listener and callback drops the input's references to objects that hold
        // this activity.
        searchInput.setOnEditorActionListener(null);
        searchInput.setCallback(null);

        hotWordAdapter = null;
        resultAdapter = null;
        // Disposing ends the suggestion stream; the loader exists only if a search was started.
        disposables.dispose();
        if (searchFeed != null) {
            searchFeed.destroy();
        }
        if (emptyView != null) {
            emptyView.setOnRefreshListener(null);
        }
        if (resultLayoutManager != null) {
            // onCreate set the result adapter as this layout manager's recovery listener; clearing
            // it drops that link.
            resultLayoutManager.recoveryListener = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Channel fields come from the intent extras before super.onCreate. The method then looks
        // up and themes the views, wires adapters and listeners, starts the suggestion stream and
        // inserts the web view. It ends by showing the input pane.
        Intent intent = getIntent();
        channel = new Channel();
        channel.id = intent.getStringExtra("channel_id");
        channel.url = intent.getStringExtra("channel_url");
        channel.logo = intent.getStringExtra("channel_logo");
        channel.type = 3;
        this.enterPage = intent.getStringExtra("enter_page");

        super.onCreate(savedInstanceState);
        rootLayout = findViewById(R.id.root);

        // Status bar light mode is on in the day theme and off in the night theme.
        NavigationBarUtils.setStatusBarLightMode(this, !nightMode);

        searchInputRoot = findViewById(R.id.ytm_search_input_root);
        // Top padding equals the status bar height, so the input row starts below the status bar.
        searchInputRoot.setPadding(searchInputRoot.getPaddingStart(),
                NavigationBarUtils.getStatusBarHeight(this),
                searchInputRoot.getPaddingEnd(), searchInputRoot.getPaddingEnd());
        findViewById(R.id.ytm_search_input).setBackgroundResource(
                nightMode ? R.drawable.ytm_search_input_bg_night : R.drawable.ytm_search_input_bg);
        findViewById(R.id.ytm_search_input_logo).setBackgroundResource(
                nightMode ? R.drawable.ic_ytm_search_input_logo_night : R.drawable.ic_ytm_search_input_logo);

        searchInput = findViewById(R.id.ytm_search_input_edit);
        searchInput.setTextColor(ContextCompat.getColor(this,
                nightMode ? R.color.ytm_search_input_text_color_night : R.color.ytm_search_input_text_color));
        searchInput.setCallback(new YtmSearchResultConsumer(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Focus starts in the input, matching the input pane shown at the end of onCreate.
        searchInput.requestFocus();

        hotWordList = findViewById(R.id.ytm_search_hot_words);
        hotWordList.setLayoutManager(new LinearLayoutManager(this));
        hotWordList.addItemDecoration(new ResultItemDecoration(this));

        // Hot words never page, so load-more is off; clicks go to ItemClickListener with argument
        // 1, while results use 0.
        hotWordAdapter = new HotWordAdapter(R.layout.item_ytm_hot_word, this, nightMode);
        hotWordAdapter.bindToRecyclerView(hotWordList);
        hotWordAdapter.setLoadMoreEnabled(false);
        hotWordAdapter.onItemClickListener = new ItemClickListener(this, 1);

        ImageView searchButton = findViewById(R.id.ytm_search_input_btn);
        searchButton.setBackgroundResource(
                nightMode ? R.drawable.ytm_search_input_btn_bg_night : R.drawable.ytm_search_input_btn_bg);
        searchButton.setImageResource(
                nightMode ? R.drawable.ic_ytm_search_input_btn_night : R.drawable.ic_ytm_search_input_btn);
        searchButton.setOnClickListener(new SearchViewClickListener(this, 1));

        // RootLayoutListener is called on each global layout pass of the root layout.
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new RootLayoutListener(this));

        // Suggestion pipeline: input text changes are composed through SuggestionTransformer built
        // with the channel URL, then mapped by SuggestionMapper. Results are delivered on the main
        // thread to a YtmSearchResultConsumer, and errors go to ErrorConsumer. Disposal runs on
        // the io scheduler. onTerminateDetach drops upstream and downstream references once the
        // stream ends or is disposed.
        disposables.add(Observable.create(new TextChangeSource(searchInput))
                .compose(new SuggestionTransformer(channel.url))
                .map(new SuggestionMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .onTerminateDetach()
                .subscribe(
                        new YtmSearchResultConsumer(this),
                        new ErrorConsumer(6)));

        // Inserted at child index 0, so it is drawn under the input and result panes; its canvas
        // color follows the theme.
        webView = new YTMWebView(this);
        webView.setCanvasColor(ContextCompat.getColor(this,
                nightMode ? R.color.ytm_search_page_bg_night : R.color.white));
        FrameLayout.LayoutParams webViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, 0, webViewLayoutParams);

        resultRoot = findViewById(R.id.ytm_search_result_root);
        resultRoot.setPadding(resultRoot.getPaddingStart(), NavigationBarUtils.getStatusBarHeight(this),
                resultRoot.getPaddingEnd(), resultRoot.getPaddingEnd());
        resultList = findViewById(R.id.ytm_search_result);

        resultLayoutManager = new NFLinearLayoutManager();
        resultList.setLayoutManager(resultLayoutManager);
        resultAdapter = new RecommendAdapter(R.layout.item_youtube_detail_rcmd, this,
                nightMode);
        resultAdapter.bindToRecyclerView(resultList);
        // Load-more starts disabled; the listener registered next is this activity, whose
        // onLoadMore asks the loader for the next page.
        resultAdapter.setLoadMoreEnabled(false);
        resultAdapter.setOnLoadMoreListener(this, resultList);
        resultAdapter.onItemClickListener =
                new ItemClickListener(this, 0);
        // The layout manager reports to the result adapter through this listener until onDestroy
        // clears it.
        resultLayoutManager.recoveryListener = resultAdapter;

        NewsLoadMoreView nfEmptyLoader = new NewsLoadMoreView(this);
        resultAdapter.loadMoreView = nfEmptyLoader;
        nfEmptyLoader.nightMode = nightMode;

        loadingView = new InfoFlowLoadingView(this);
        // loadingView is the empty view until a result or error replaces it; startSearch puts it
        // back for each new query.
        resultAdapter.setEmptyView(loadingView);
        loadingView.applyTheme(nightMode);

        findViewById(R.id.divider).setBackgroundResource(
                nightMode ? R.drawable.web_feed_divider_night : R.drawable.web_feed_divider);
        loginAvatar = findViewById(R.id.ytm_search_result_login);
        loginAvatar.setOnClickListener(new SearchViewClickListener(this, 0));
        // In night mode the avatar is drawn through CommonHelper's colorMatrix filter; day mode
        // clears any filter.
        loginAvatar.setColorFilter(nightMode
                ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);

        ((ImageView) findViewById(R.id.ytm_search_result_btn))
                .setImageResource(nightMode ? R.drawable.ic_ytb_search_night : R.drawable.ic_ytb_search);

        resultWords = findViewById(R.id.ytm_search_result_words);
        resultWords.setTextColor(
                ContextCompat.getColor(this,
                        nightMode
                                ? R.color.ytm_search_input_text_color_night
                                : R.color.ytm_search_input_text_color));
        resultWords.setBackgroundResource(
                nightMode ? R.color.ytm_search_result_words_bg_night : R.color.ytm_search_result_words_bg);
        // Tapping the query text above the results runs ClickAction with argument 2.
        resultWords.setOnClickListener(new ClickAction(2, this));

        // The screen opens on the input pane, which also brings up the keyboard and logs a show
        // event.
        switchToResults(false);
    }

    @Override
    public final void onBackPressed() {
        // On the input page, back returns to earlier results if there are any,
        // and finishes otherwise.
        if (searchInputRoot.getVisibility() == View.VISIBLE) {
            if (resultAdapter.data.isEmpty()) {
                toggleKeyboard(false);
                finish();
            } else {
                switchToResults(true);
            }
        } else {
            // From the results pane, back hides the keyboard and is passed to the superclass.
            toggleKeyboard(false);
            super.onBackPressed();
        }
    }

    @Override
    public final void onRefresh() {
        // Retry from the error view repeats the current input text as a click search; an empty box
        // does nothing because startSearch returns early.
        startSearch(searchInput.getText().toString(), "click_search");
    }

    @Override
    public final void onLoadMore() {
        // Paging request from the result adapter; it does nothing before the first search or while
        // the loader's loading flag is set. It sets that flag itself. With no next-page token, it
        // reports an EmptyException through the loader callback. Otherwise it posts a FeedTask
        // with argument 6 to the loader's handler.
        NewsFeedLoader loader = searchFeed;
        if (loader != null) {
            Log.d("YTMList", "loadMore");
            if (!loader.loading) {
                loader.loading = true;
                if (TextUtils.isEmpty(loader.nextPageToken)) {
                    NewsFeedLoader.NewsFeedCallback callback = loader.callback;
                    if (callback != null) {
                        callback.handleError(new EmptyException());
                    }
                } else {
                    loader.handler.post(new FeedTask(6, loader));
                }
            }
        }
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        // startSearch clears the data, so an empty adapter marks the first page: it replaces the
        // data and runs the first-page hook. Otherwise the page is appended and the footer marked
        // complete. For example, after a first page of 20 items, the next call adds to those 20.
        if (resultAdapter.data.isEmpty()) {
            resultAdapter.setNewData(list);
            resultAdapter.onFirstPageLoaded();
        } else {
            resultAdapter.addData(list);
            resultAdapter.loadMoreComplete();
        }
    }

    @Override
    public final void onLoadError(ResponseThrowable error) {
        // With items already shown, the footer is marked failed first; the error type then decides
        // which empty view the list uses.
        if (!resultAdapter.data.isEmpty()) {
            resultAdapter.loadMoreFail();
        }
        // cases are ordinals of the error type
        switch (error.errorType.ordinal()) {
            case 5:
                // The centered 14sp themed message is built only once and reused by later
                // no-result errors.
                if (emptyContainer == null) {
                    emptyContainer = new FrameLayout(this);
                    TextView text = new TextView(this);
                    text.setTextSize(2, 14.0f);
                    text.setText(R.string.ytb_empty_search_result);
                    text.setTextColor(ContextCompat.getColor(this,
                            nightMode ? R.color.ytm_search_result_empty_text_color_night : R.color.ytm_search_result_empty_text_color));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    emptyContainer.addView(text, lp);
                }
                resultAdapter.setEmptyView(emptyContainer);
                resultAdapter.notifyDataSetChanged();
                break;
            case 2:
            // These three types show the retry view plus a no-network toast, type 1 shows the
            // retry view alone, and any other type leaves the empty view as it was.
            case 6:
            case 8:
                showEmptyView();
                Toast.makeText(this, R.string.no_network, 0).show();
                break;
            case 1:
                showEmptyView();
                break;
            default:
                break;
        }
    }

    public final void startSearch(String text, String source) {
        // TextUtils.isEmpty treats null and "" alike, so neither starts a search.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        toggleKeyboard(false);

        // The loader is created on first use with a callback bound to this activity, so results
        // come back through onListLoaded and onLoadError.
        if (searchFeed == null) {
            searchFeed = new YtmListLoader(webView);
            searchFeed.callback = searchFeed.new NewsFeedCallback(this);
        }

        resultWords.setText(text);
        // Clearing here is what lets onListLoaded treat the next delivery as a first page, while
        // loadingView shows meanwhile.
        resultAdapter.data.clear();
        resultAdapter.notifyDataSetChanged();
        resultAdapter.setEmptyView(loadingView);
        switchToResults(true);
        searchFeed.search(text, channel.url, true);

        // Each search logs its source and entry page; onRefresh passes "click_search".
        HashMap hashMap = new HashMap();
        hashMap.put("op", "search");
        hashMap.put("search_type", source);
        hashMap.put("page", this.enterPage);
        Analytics.track(hashMap);
    }

    public final void showEmptyView() {
        // Created once and reused; stopRefreshing ends any refresh left from an earlier retry
        // before the view is shown again.
        if (emptyView == null) {
            emptyView = new NewsFlowEmptyView(this);
            emptyView.setOnRefreshListener(this);
        }
        emptyView.stopRefreshing();
        resultAdapter.setEmptyView(emptyView);
        resultAdapter.notifyDataSetChanged();
    }

    public final void switchToResults(boolean showOrHide) {
        // Exactly one pane is visible after each call. Passing true shows results and hides the
        // keyboard. Passing false shows the input pane, logs a show event and brings the keyboard
        // up.
        searchInputRoot.setVisibility(showOrHide ? View.GONE : View.VISIBLE);
        resultRoot.setVisibility(showOrHide ? View.VISIBLE : View.GONE);
        if (!showOrHide) {
            HashMap hashMap = new HashMap();
            hashMap.put("op", "show");
            hashMap.put("page", this.enterPage);
            Analytics.track(hashMap);
        }
        toggleKeyboard(!showOrHide);
    }

    public final void toggleKeyboard(boolean showOrHide) {
        InputMethodManager mgr =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (showOrHide) {
            // showSoftInput acts on a focused view, so focus is requested first.
            searchInput.requestFocus();
            mgr.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding, and clearing focus, happen only while the input method manager is active;
            // otherwise focus stays where it was.
            if (mgr.isActive()) {
                mgr.hideSoftInputFromWindow(searchInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                searchInput.clearFocus();
            }
        }
    }

    /**
     * Adapter for hot-word rows: each item is a plain string, shown with the part matching keyword
     * set apart from the rest.
     */
    public static final class HotWordAdapter extends FeedAdapter {

        /**
         * Must be non-null before rows bind, since convert passes it to indexOf.
         */
        public String keyword;
        public boolean nightMode;

        public HotWordAdapter(int layoutId, Context context, boolean nightMode) {
            super(context, layoutId, null);
            this.nightMode = nightMode;
        }

        @Override
        public final void convert(FeedViewHolder holder, Object item) {
            String text = (String) item;
            holder.getView(R.id.ytm_hot_word_icon).setBackgroundResource(
                    nightMode ? R.drawable.ic_ytm_hot_words_night : R.drawable.ic_ytm_hot_words);
            TextView textView = (TextView) holder
                    .getView(R.id.ytm_hot_word_text);
            SpannableString spanned = new SpannableString(text);
            if (nightMode){
                holder.setTextColor(R.id.ytm_hot_word_text,context.getResources().getColor(R.color.ytm_search_input_hot_word_text_color_night));
            }else {
                holder.setTextColor(R.id.ytm_hot_word_text,context.getResources().getColor(R.color.ytm_search_input_hot_word_text_color));
            }
            // Bold goes on the text before and after the first match, leaving the match itself
            // regular, and day mode also colors the match. Example: keyword "cat" in "funny cat
            // videos" gives index 6: bold 0–6 and 9–16, colored 6–9. An empty keyword gives index
            // 0, so the whole text is bold.
            int firstExtractIndex = text.indexOf(this.keyword);

            if (firstExtractIndex != -1) {
                spanned.setSpan(
                        new StyleSpan(1), 0, firstExtractIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanned.setSpan(
                        new StyleSpan(1), firstExtractIndex + this.keyword.length(), text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!nightMode){
                    spanned.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.ytm_search_input_hot_word_match_text_color)),
                            firstExtractIndex, firstExtractIndex + this.keyword.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spanned);
        }
    }

    /**
     * Adapter for result rows: each YoutubeFeedItem fills title, subtitle and duration with themed
     * colors and loads its image into the left thumbnail.
     */
    public static final class RecommendAdapter extends FeedAdapter {

        public boolean nightMode;

        public RecommendAdapter(int layoutId, Context context, boolean nightMode) {
            super(context, layoutId, null);
            this.nightMode = nightMode;
        }

        @Override
        public final void convert(FeedViewHolder holder, Object item) {
            YoutubeFeedItem newsInfoItem = (YoutubeFeedItem) item;
            holder.setTextColor(R.id.tv_item_title, nightMode ? this.context.getResources()
                    .getColor(R.color.youtube_detail_header_title_night) : this.context.getResources()
                    .getColor(R.color.youtube_detail_header_title));
            holder.setText(R.id.tv_item_title, newsInfoItem.title);
            holder.setTextColor(R.id.tv_item_desc, nightMode ? this.context.getResources()
                    .getColor(R.color.youtube_detail_header_desc_night) : this.context.getResources()
                    .getColor(R.color.youtube_detail_header_desc));
            holder.setText(R.id.tv_item_desc, newsInfoItem.subtitle);
            holder.setTextColor(R.id.tv_duration, nightMode ? this.context.getResources()
                    .getColor(R.color.video_recommend_item_time_text_color_night) : this.context.getResources()
                    .getColor(R.color.video_recommend_item_time_text_color));
            holder.setText(R.id.tv_duration, newsInfoItem.duration);
            ImageView imageView = (ImageView) holder.getView(R.id.img_left);
            imageView.setBackgroundResource(nightMode ? R.drawable.news_img_default_night : R.drawable.news_img_default);
            imageView.setColorFilter(nightMode
                    ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);
            // Clearing the drawable stops a recycled row from showing the previous item's cover
            // while the new one loads; the themed default background shows instead.
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(
                    nightMode ? R.drawable.news_img_default_night : R.drawable.news_img_default);
            // The listener keeps this adapter, the view and the item so a failed load can retry
            // with a fallback URL.
            ImageLoader.loadWithListener(newsInfoItem.imageUrl, imageView, -1, null, -1,
                    null, -1, false, new CoverLoadListener(imageView,
                            this, newsInfoItem));
        }
    }
}
