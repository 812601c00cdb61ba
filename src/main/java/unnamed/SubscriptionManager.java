/*
 * Links a web page's subscribe script to the detail screen that shows the subscription state.
 * Script callbacks arrive through SubscriptionBridge, which turns them into message codes 0 to 3
 * for SubscriptionHandler; the handler then updates the host's current fragment as a
 * SubscribeStateView or shows a login dialog. updateSubscription drives the page by evaluating its
 * youtubeSubscribe or youtubeUnsubscribe script, and checkSubscription runs a state check on an io
 * thread and delivers its results on the main thread. The host must be a
 * YtbRecommendDetailActivity, since every use casts it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.detail.YtbRecommendDetailActivity;
import miui.globalbrowser.news.webconverter.YTMWebView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public final class SubscriptionManager {

    /**
     * Static, so it is shared by every manager; it is set true whenever updateSubscription acts on
     * a page that has its subscribe plan.
     */
    public static boolean subscriptionChanged = false;
    public CompositeDisposable disposables = new CompositeDisposable();

    /** The subscribe plan of the page, once its script has been injected. */
    public SubscribePlan subscriptionApi;
    /** Site of the page, e.g. "https://m.youtube.com". */
    public String baseUrl;
    public String channelId;
    public Host host;
    /**
     * Until this is set, bridge callbacks are dropped rather than queued.
     */
    public SubscriptionHandler handler;

    public static final class SubscriptionHandler extends Handler {

        /**
         * The host is read from this manager on each message, so a host set or cleared later is
         * picked up.
         */
        public SubscriptionManager owner;

        public SubscriptionHandler(Looper looper, SubscriptionManager subscriptionManager) {
            super(looper);
            this.owner = subscriptionManager;
        }

        @Override
        public final void handleMessage(Message msg) {
            SubscriptionManager subscriptionManager = this.owner;
            if (subscriptionManager != null) {
                Host host = subscriptionManager.host;
                if (host != null) {
                    // Codes come from the bridge: 0 is subscribed, 1 unsubscribed, 2 login needed
                    // and 3 no update; code 4 asks the fragment to refresh its state.
                    switch(msg.what) {
                        case 0:
                            YtbRecommendDetailActivity recommendDetailActivity = (YtbRecommendDetailActivity) host;
                            // The UI is touched only while the activity is neither finishing nor
                            // destroyed, because the message may arrive after the screen has
                            // closed.
                            if (!recommendDetailActivity.isFinishing() && !recommendDetailActivity.isDestroyed()) {
                                ((SubscribeStateView) recommendDetailActivity.currentFragment).setSubscribeState(0);
                                Toast.makeText(Logger.appContext, R.string.ytb_added_subscription, 0).show();
                            }
                            break;
                        case 1:
                            YtbRecommendDetailActivity recommendDetailActivity2 = (YtbRecommendDetailActivity) host;
                            if (!recommendDetailActivity2.isFinishing() && !recommendDetailActivity2.isDestroyed()) {
                                ((SubscribeStateView) recommendDetailActivity2.currentFragment).setSubscribeState(1);
                                Toast.makeText(Logger.appContext, R.string.ytb_deleted_subscription, 0).show();
                            }
                            break;
                        case 2:
                            ((YtbRecommendDetailActivity) host).showDialog();
                            break;
                        case 3:
                            int arg1 = msg.arg1;
                            YtbRecommendDetailActivity recommendDetailActivity3 = (YtbRecommendDetailActivity) host;
                            // Only arg1 equal to 2, as sent by noUpdate, sets state 2; any other
                            // value is ignored.
                            if (!recommendDetailActivity3.isFinishing() && !recommendDetailActivity3.isDestroyed() && arg1 == 2) {
                                ((SubscribeStateView) recommendDetailActivity3.currentFragment).setSubscribeState(2);
                            }
                            break;
                        case 4:
                            YtbRecommendDetailActivity recommendDetailActivity4 = (YtbRecommendDetailActivity) host;
                            if (!recommendDetailActivity4.isFinishing() && !recommendDetailActivity4.isDestroyed()) {
                                ((SubscribeStateView) recommendDetailActivity4.currentFragment).refreshState();
                            }
                    }

                }
            }
        }
    }

    public interface Host {
    }

    public final void checkSubscription(YTMWebView ytWebView) {
        CompositeDisposable bag = this.disposables;
        // clear disposes the previous check's subscription, so only the newest check delivers its
        // results.
        bag.clear();
        // The work is subscribed on the io scheduler and observed on the main thread; items go to
        // SubscriptionStateConsumer with the web view, and errors go to ChannelSupplier.
        bag.add(Observable.create(new ErrorConsumer(8, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionStateConsumer(0, this, ytWebView), new ChannelSupplier(11, this)));
    }

    public final void updateSubscription(final WebView webView, boolean subscribed) {
        // Without a plan no script is sent, and subscriptionChanged is left as it is.
        if (this.subscriptionApi == null) {

            Host currentHost = this.host;
            if (currentHost != null) {
                Activity activity = (YtbRecommendDetailActivity) currentHost;
                if (!activity.isFinishing()) {
                    activity.isDestroyed();
                }
            }
        } else {
            if (subscribed) {
                // Subscribing needs the sid cookie; without it the host shows its dialog instead,
                // and subscriptionChanged is still set below.
                if (CommonHelper.hasYoutubeSidCookie()) {
                    Analytics.evaluateJavascript(webView, "javascript:youtubeSubscribe()", null);
                } else {
                    Host currentHost = this.host;
                    if (currentHost != null) {
                        YtbRecommendDetailActivity activity = (YtbRecommendDetailActivity) currentHost;
                        activity.showDialog();
                    }
                }
            } else {
                // Unsubscribing sends the script with no cookie check.
                Analytics.evaluateJavascript(webView, "javascript:youtubeUnsubscribe()", null);
            }

            subscriptionChanged = true;
        }
    }

    // Called from the page's JavaScript; results are forwarded to the handler
    public final class SubscriptionBridge {
        public SubscriptionBridge() {
        }

        /**
         * WebView calls JavascriptInterface methods on a background thread, so each callback only
         * posts a code, and the handler's looper does the view work.
         */
        @JavascriptInterface
        public void subscribed() {
            Log.d("YTMSubscriber", "subscribed");
            Handler messageHandler = SubscriptionManager.this.handler;
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(0);
            }
        }

        @JavascriptInterface
        public void unsubscribed() {
            Log.d("YTMSubscriber", "unsubscribed");
            Handler messageHandler = SubscriptionManager.this.handler;
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(1);
            }
        }

        @JavascriptInterface
        public void needLogin() {
            Log.d("YTMSubscriber", "needLogin");
            Handler messageHandler = SubscriptionManager.this.handler;
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(2);
            }
        }

        @JavascriptInterface
        public void noUpdate() {
            Log.d("YTMSubscriber", "noUpdate");
            if (SubscriptionManager.this.handler != null) {
                // arg1 is 2 because case 3 of the handler requires that value before it sets state
                // 2.
                Message message = new Message();
                message.what = 3;
                message.arg1 = 2;

                SubscriptionManager.this.handler.sendMessage(message);

            }
        }
    }
}
