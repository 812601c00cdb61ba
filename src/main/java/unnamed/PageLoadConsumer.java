/*
 * Subscribed where a search loader's RetryState is produced. On arrival it records the plan and
 * URL on the loader, starts the load, and only then arms the loader's timeout.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Once a search loader has its plan, loads the result page; the plan's script runs when the page
 * has finished loading.
 */
public final class PageLoadConsumer implements Consumer<RetryState> {
    public final int id;
    public final NewsFeedLoader loader;
    public final String url;

    public PageLoadConsumer(int id, NewsFeedLoader loader, String url) {
        this.id = id;
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void accept(RetryState plan) {
        loader.retryState = plan;
        loader.url = url;
        loader.webView.loadUrl(url);
        loader.startTimeout();
    }
}
