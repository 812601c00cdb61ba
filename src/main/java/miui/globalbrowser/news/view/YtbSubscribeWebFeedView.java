/*
 * Feed of subscribed channels that loads only while CommonHelper reports a session cookie. Before
 * each refresh or reset, the cookie is checked: without it, the guide login view is put into
 * loginContainer and loading stops. With it, the guide view is removed and the parent logic runs.
 * The loader is flagged as needing login, and onRefreshComplete turns off load-more while logged
 * out. initViews creates the guide view, and theme, channel and loading-state changes are passed
 * on to it.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.widget.FrameLayout;

import miui.globalbrowser.common.retrofit.error.ResponseThrowable;
import miui.globalbrowser.news.R;

import unnamed.Channel;
import unnamed.ChannelListLoader;
import unnamed.CommonHelper;
import unnamed.ErrorType;
import unnamed.LoadType;
import unnamed.LayoutRunnable;

public class YtbSubscribeWebFeedView extends YoutubeWebFeedView {
    public NFYtbGuideLoginView guideLoginView;
    public FrameLayout loginContainer;

    @Override
    public final void onLoginStatusChanged() {
        // Finishes the current refresh before the parent reacts to the login change. When logged
        // out, the override below forces load-more off.
        onRefreshComplete(true);
        super.onLoginStatusChanged();
    }

    @Override
    public final void showInfoFlow() {
        if (!CommonHelper.hasYoutubeSidCookie()) {
            return;
        }
        super.showInfoFlow();
    }

    @Override
    public final ChannelListLoader createLoader() {
        ChannelListLoader loader = super.createLoader();
        loader.needLogin = true;
        return loader;
    }


    /**
     * Uses the guide view's id to tell whether it is already attached, so repeated calls add or
     * remove it only once. Showing it first clears every other child of the container.
     */
    public final void setLoginViewVisible(boolean visible) {
        if (visible) {
            if (loginContainer.findViewById(R.id.ytb_guide_login_view) == null) {
                loginContainer.removeAllViews();
                loginContainer.addView(guideLoginView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else {
            if (loginContainer.findViewById(R.id.ytb_guide_login_view) != null) {
                loginContainer.removeView(guideLoginView);
            }
        }
    }

    @Override
    public final void onLoadError(ResponseThrowable throwable) {
        if (!CommonHelper.hasYoutubeSidCookie()) {
            setLoginViewVisible(true);
        } else if (throwable.errorType == ErrorType.EMPTY_ERROR && refreshing) {
            adapter.data.clear();
        }
        super.onLoadError(throwable);
    }

    @Override
    public final void setNightMode(boolean isNightMode) {
        super.setNightMode(isNightMode);
        guideLoginView.applyTheme(isNightMode);
    }

    @Override
    public final void setChannel(Channel channel) {
        super.setChannel(channel);
        guideLoginView.setChannelId(channel.id);
    }

    @Override
    public String getUrl() {
        // Appends the subscriptions path and query to the channel's base URL.
        return (new StringBuilder()).append(getChannel().getBaseUrl()).append("/feed/subscriptions?persist_app=1&app=m").toString();
    }

    @Override
    public final void onRefreshComplete(boolean hasLoadMore) {
        if (CommonHelper.hasYoutubeSidCookie()) {
            super.onRefreshComplete(hasLoadMore);
        } else {
            super.onRefreshComplete(false);
        }
    }

    @Override
    public final void resetRefreshType() {
        if (!CommonHelper.hasYoutubeSidCookie()) {
            setLoginViewVisible(true);
            return;
        }
        setLoginViewVisible(false);
        super.resetRefreshType();
    }

    @Override
    public final void refresh(LoadType type) {
        if (!CommonHelper.hasYoutubeSidCookie()) {
            setLoginViewVisible(true);
            return;
        }
        setLoginViewVisible(false);
        super.refresh(type);
    }

    @Override
    public final void setLoadingState(boolean needShowProgress) {
        super.setLoadingState(needShowProgress);
        NFYtbGuideLoginView view = guideLoginView;
        // Acts only when the value changes. If the layout listener reports a nonzero changed
        // scroll height, the relayout is posted as a LayoutRunnable. Otherwise it is requested at
        // once.
        if (view.scrollHeightIgnored != needShowProgress) {
            view.scrollHeightIgnored = needShowProgress;
            InfoFlowLoadingView.LayoutChangedListener listener = view.layoutChangedListener;
            if (listener != null && listener.getChangedScrollHeight() != 0) {
                view.post(new LayoutRunnable(view));
            } else {
                view.requestLayout();
            }
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        guideLoginView = new NFYtbGuideLoginView(getContext());
        guideLoginView.setLayoutChangedListener(this);
        guideLoginView.setId(R.id.ytb_guide_login_view);
        loginContainer = findViewById(R.id.fl_login_container);
        if (!CommonHelper.hasYoutubeSidCookie()) {
            loginContainer.addView(guideLoginView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onRefreshComplete(false);
    }

    @Override
    public final boolean isLoggedIn() {
        return CommonHelper.hasYoutubeSidCookie();
    }

    public YtbSubscribeWebFeedView(Context context) {
        super(context);
    }

    @Override
    public final void onSearchClick() {
        // Opens search tagged with the "subscription_list" source.
        startSearch("subscription_list");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_subscribe_web_feed;
    }

    @Override
    public final BaseEmptyView createEmptyView() {
        return new NFYtbEmptySubscribeView(getContext());
    }
}
