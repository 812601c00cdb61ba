/*
 * Hosts a YouTube detail screen that shows either one video with related videos or an author's
 * video list, chosen by the play_video intent extra. onCreate reads the intent and finishes when
 * the chosen mode lacks its input. It then creates one web view and one subscription bridge and
 * calls loadFragment. loadFragment hands that same web view and bridge to every page it builds, so
 * pages swapped in later by auto-play or a related-item click reuse them. onResume refreshes the
 * page when the YouTube cookie state changes, and onDestroy tears down the web view and bridge.
 */
package miui.globalbrowser.news.detail;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.webconverter.YTMWebView;

import unnamed.AppChannel;
import unnamed.AuthorInfo;
import unnamed.BaseActivity;
import unnamed.ChannelDialog;
import unnamed.CommonHelper;
import unnamed.DetailPage;
import unnamed.NavigationBarUtils;
import unnamed.SubscriptionManager;
import unnamed.VideoItem;

public class YtbRecommendDetailActivity extends BaseActivity implements SubscriptionManager.Host {
    public boolean isNightMode;
    public AuthorInfo authorInfo;
    public String baseUrl;
    public YTMWebView webView;
    public String fromSource;
    public String channelId;
    public boolean playVideo;
    public VideoItem media;
    public SubscriptionManager subscribeBridge;
    public Fragment currentFragment;
    public boolean lastNightMode;
    public View statusBar;
    public String searchLogo;

    public YtbRecommendDetailActivity() {
        this.isNightMode = AppChannel.getInstance().isNightMode();
    }

    /**
     * Rebuilds the page from the current fields, so callers set playVideo, media and fromSource
     * first. With playVideo false, authorInfo must be non-null, which onCreate guarantees only
     * when it starts in author mode.
     */
    public void loadFragment(String enterWay) {
        statusBar.setVisibility(View.VISIBLE);
        statusBar.setBackgroundColor(getResources().getColor(this.isNightMode ? R.color.black : R.color.white));
        if (playVideo) {
            YtbVideoDetailFragment fragment = new YtbVideoDetailFragment();
            fragment.newsItem = media;
            fragment.channelUrl = baseUrl;
            fragment.channelLogo = searchLogo;
            fragment.enterDetailWay = enterWay;
            currentFragment = fragment;
            // Video playback in landscape hides the status bar strip; onConfigurationChanged
            // applies the same rule on rotation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                statusBar.setVisibility(View.GONE);
            }
        } else {
            YtbAuthorVideosFragment fragment = new YtbAuthorVideosFragment();
            fragment.authorInfo = authorInfo;
            fragment.authorUrl = authorInfo.linkUrl;
            fragment.baseUrl = baseUrl;
            currentFragment = fragment;
        }

        NavigationBarUtils.setLightNavigationBar(this, !isNightMode);
        // The casts below require both page types to implement DetailPage. They pass the shared
        // web view, bridge, channel id and source to the page before it is committed.
        webView.setVisibility(View.VISIBLE);
        ((DetailPage) currentFragment).setWebView(webView);
        ((DetailPage) currentFragment).setSubscribeBridge(subscribeBridge);
        ((DetailPage) currentFragment).setChannelId(channelId);
        ((DetailPage) currentFragment).setFromSource(fromSource);

        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            finish();
            return;
        }
        int fragmentId = R.id.fl_ytb_container;
        Fragment f = fm.findFragmentById(fragmentId);
        // Replaces the page already in the container, or adds the first one.
        // commitAllowingStateLoss lets this run after the activity state was saved, but then the
        // change may not be restored.
        if (f != null) {
            fm.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(fragmentId, currentFragment)
                    .commitAllowingStateLoss();
        } else {
            fm.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .add(fragmentId,  currentFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Shows the channel dialog for the current channel id; any error while checking or showing it
     * is swallowed.
     */
    public void showDialog() {
        final ChannelDialog dialog = new ChannelDialog(this);
        dialog.channelId = this.channelId;
        try {
            Context context = dialog.getContext();
            // only show while the hosting activity is still alive
            if ((context == null || !(context instanceof Activity) || !((Activity) context).isFinishing())
                    && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Throwable e) {}
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Visibility is reset first so that rotating back to portrait shows the strip again.
        statusBar.setVisibility(View.VISIBLE);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentFragment instanceof YtbVideoDetailFragment) statusBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state keeps the framework from restoring old pages,
            // since loadFragment builds a fresh one.
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        media = getIntent().getParcelableExtra("media_key");

        playVideo = getIntent().getBooleanExtra("play_video", false);
        baseUrl = getIntent().getStringExtra("base_url");

        // Video mode cannot start without a media item. The early finish leaves webView and
        // subscribeBridge null, which onDestroy checks.
        if (playVideo) {
            if (media == null) {
                finish();
                return;
            }
        }

        // Records whether the YouTube sid cookie is present; onResume compares against this to
        // decide when to refresh the page.
        lastNightMode = CommonHelper.hasYoutubeSidCookie();

        if (!playVideo) {
            String authorUrl = getIntent().getStringExtra("link_url");
            String authorAvatar = getIntent().getStringExtra("avatar_url");
            if (TextUtils.isEmpty(authorUrl)) {
                finish();
                return;
            }
            authorInfo = new AuthorInfo();
            authorInfo.linkUrl = authorUrl;
            authorInfo.avatarUrl = authorAvatar;
        }

        fromSource = getIntent().getStringExtra("from_source");
        // A launch from a push notification reports RESULT_OK to the caller.
        if (TextUtils.equals(fromSource, "from_push")) {
            setResult(RESULT_OK);
        }

        channelId = getIntent().getStringExtra("channel_id");
        searchLogo = getIntent().getStringExtra("search_logo");
        String enterWay = getIntent().getStringExtra("enter_way");

        setContentView(R.layout.activity_ytb_recommend_detail);

        // The web view goes in at index 0 of the root layout, beneath its other children, and
        // fills it with MATCH_PARENT (-1) in both dimensions.
        if (webView == null) {
            webView = new YTMWebView(this);
            ((RelativeLayout) findViewById(R.id.layout_root)).addView(webView, 0, new RelativeLayout.LayoutParams(-1, -1));
        }

        statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = NavigationBarUtils.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);

        // The bridge must be wired before loadFragment, which passes it on. Its handler runs on
        // the main looper, and its JavaScript interface is exposed under the name below.
        subscribeBridge = new SubscriptionManager();
        subscribeBridge.host = this;
        subscribeBridge.baseUrl = baseUrl;
        webView.addJavascriptInterface(subscribeBridge.new SubscriptionBridge(), "browser_youtube_subscribe_js_bridge");
        subscribeBridge.handler = new SubscriptionManager.SubscriptionHandler(Looper.getMainLooper(), subscribeBridge);

        loadFragment(enterWay);
    }

    @Override
    public void onDestroy() {
        currentFragment = null;
        // Detaches the web view, stops and blanks it, and clears its history and child views, then
        // destroys it and drops the reference.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Breaks the links between bridge, handler and activity, drops queued messages and
        // disposes pending subscriptions.
        if (subscribeBridge != null) {
            subscribeBridge.host = null;
            SubscriptionManager.SubscriptionHandler handler = subscribeBridge.handler;
            handler.removeCallbacksAndMessages(null);
            handler.owner = null;
            subscribeBridge.baseUrl = null;
            subscribeBridge.disposables.dispose();
            subscribeBridge = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isNightMode = CommonHelper.hasYoutubeSidCookie();
        // lastNightMode flips only when a page exists to refresh, so a change seen with no page is
        // acted on at a later resume.
        if (lastNightMode != isNightMode) {
            if (currentFragment != null) {
                lastNightMode = !lastNightMode;
                ((DetailPage) currentFragment).refresh();
            }
        }
    }
}
