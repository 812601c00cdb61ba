/*
 * Rx consumer that stores the plan on SubscriptionManager.subscriptionApi. It then runs the plan's
 * script in the given web view through Analytics.evaluateJavascript, with no result callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import miui.globalbrowser.news.webconverter.YTMWebView;

/**
 * Receives the subscribe plan of a channel page (kind 0): keeps it on the subscription manager and
 * injects its script, which then reports the state through the subscribe bridge.
 */
public final class SubscriptionStateConsumer implements Consumer<Object> {
    public final int kind;
    public final SubscriptionManager manager;
    public final YTMWebView webView;

    public SubscriptionStateConsumer(int kind, SubscriptionManager manager, YTMWebView webView) {
        this.kind = kind;
        this.manager = manager;
        this.webView = webView;
    }

    @Override
    public void accept(Object plan) {
        // Throws ClassCastException if the stream emits anything other than a SubscribePlan.
        SubscribePlan subscribePlan = (SubscribePlan) plan;
        // Stored on the manager before the script is injected.
        manager.subscriptionApi = subscribePlan;
        Analytics.evaluateJavascript(webView, subscribePlan.script, null);
    }
}
