/*
 * Stores the plan on the loader returned by client.loader(), sets its ignore flag, and only then
 * calls setupWebView. This way the loader's state is complete before the web view is set up with
 * it.
 */
package unnamed;

import android.webkit.WebView;

import io.reactivex.functions.Consumer;

/**
 * Takes the plan read for a finished page: the feed loader keeps it and runs its scripts in the
 * page; later finishes of the same page load are ignored.
 */
public final class PageContentConsumer implements Consumer<RetryState> {
    public final NewsFeedLoader.PageClient client;
    public final WebView webView;

    public PageContentConsumer(NewsFeedLoader.PageClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public void accept(RetryState plan) {
        NewsFeedLoader loader = client.loader();
        loader.retryState = plan;
        loader.ignoreFinish = true;
        loader.setupWebView(webView);
    }
}
