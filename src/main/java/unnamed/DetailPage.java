/*
 * Pages get the screen's shared objects through the setters. The two default methods map the
 * SubscribeStateView calls onto this interface's own names, so a page implements only
 * onSubscribeStateChanged and refresh to serve both.
 */
package unnamed;

import miui.globalbrowser.news.webconverter.YTMWebView;

/**
 * A page of the YouTube detail screen: it gets the screen's shared web view, subscription manager,
 * channel and source, and shows the subscription state the manager reports.
 */
public interface DetailPage extends SubscribeStateView {
    void setWebView(YTMWebView webView);

    void setSubscribeBridge(SubscriptionManager manager);

    void setChannelId(String channelId);

    void setFromSource(String fromSource);

    /** The login state may have changed. */
    void refresh();

    /** 0 subscribed, 1 not subscribed, 2 the shown state is to be flipped. */
    void onSubscribeStateChanged(int state);

    void onPageShown();

    void reloadRelated();

    @Override
    default void setSubscribeState(int state) {
        onSubscribeStateChanged(state);
    }

    @Override
    default void refreshState() {
        refresh();
    }
}
