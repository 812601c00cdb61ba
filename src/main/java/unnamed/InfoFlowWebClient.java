/*
 * Decides for each navigation whether the feed's web view loads it or a view intent takes it. Only
 * main-frame loads started by a user gesture on a live web view leave. They are sent as a view
 * intent limited to this app's own package, so no other app receives them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import miui.globalbrowser.news.infoflow.InfoFlowWebView;
import miui.globalbrowser.news.view.WebFeedView;

/**
 * Client of the web info-flow page: links the user taps open in a browser tab of this app, while
 * the page's own navigations stay in the feed.
 */
public class InfoFlowWebClient extends WebViewClient {
    public final WebFeedView feedView;
    public final InfoFlowWebView infoFlowWebView;

    public InfoFlowWebClient(WebFeedView feedView, InfoFlowWebView infoFlowWebView) {
        this.feedView = feedView;
        this.infoFlowWebView = infoFlowWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the web view load the URL itself. That covers a destroyed feed
        // view, subframe loads, and navigations without a user gesture, such as redirects or
        // script loads.
        if (infoFlowWebView.destroyed || !request.isForMainFrame() || !request.hasGesture()) {
            return false;
        }
        Context context = feedView.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl()).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
