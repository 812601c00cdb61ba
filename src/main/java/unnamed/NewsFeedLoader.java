/*
 * Loads a feed page into a WebView and delivers the items drawn from it to a NewsFeedListener.
 * justLoad or loadData sets loading, loads the URL and posts a 30-second timeout message to a
 * LoadHandler on the main looper. When a page finishes, PageClient subscribes to the subclass's
 * createSource, and main-frame errors go to NewsFeedCallback.handleError. LoadHandler uses message
 * codes: 2 appends partial results, 1 delivers them, 3 reports a timeout, 4 and 5 queue and run
 * UrlTasks on an io scheduler, 6 retries and 7 reports that loading is done. Every
 * NewsFeedCallback outcome cancels the timeout and clears loading before the listener is told, and
 * destroy detaches the listener, disposes subscriptions and drops pending messages.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import miui.globalbrowser.common.retrofit.error.EmptyException;
import miui.globalbrowser.common.retrofit.error.NetworkException;
import miui.globalbrowser.common.retrofit.error.NoNetworkException;
import miui.globalbrowser.common.retrofit.error.ResponseThrowable;
import miui.globalbrowser.common.retrofit.error.TimeOutException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class NewsFeedLoader<T extends RetryState> {
    /**
     * True while the current load came from justLoad; a retry (message 6) uses it to pick justLoad
     * or loadData, and delivery (message 1) and loadData clear it.
     */
    public boolean directLoad;
    /**
     * onPageFinished does nothing while this is true; onPageStarted resets it to false for each
     * page.
     */
    public boolean ignoreFinish;
    /**
     * Null after destroy; every use in this class checks it first.
     */
    public NewsFeedCallback callback;
    /**
     * loadData clears it, which cancels earlier subscriptions but keeps it usable; destroy
     * disposes it for good.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public LoadHandler handler;
    /**
     * Blocks overlapping loads: justLoad and loadData return early while it is set, and each
     * NewsFeedCallback outcome clears it.
     */
    public boolean loading;
    public String pageTag;
    /**
     * Raw set that collects extra items across justLoad calls; loadData empties it only when
     * overwrite is true.
     */
    public HashSet extraItems = new HashSet();
    /**
     * Holds attempts and maxAttempts, which handleError uses to decide whether a parse error is
     * retried.
     */
    public T retryState;
    public String url;
    public WebView webView;
    /** The plan's script that makes the page load its next items; empty when it has none. */
    public String nextPageToken;
    /** Set once the page reports that all items are loaded. */
    public boolean noMore;

    public static class LoadHandler extends Handler {
        /**
         * Set once the task queue starts being processed; while set, message 4 drops new URLs,
         * until reset clears it.
         */
        public boolean busy;
        public ArrayList tasks = new ArrayList();
        public ArrayList results = new ArrayList();
        /**
         * destroy sets this to null, so messages that arrive later only reset state or do nothing.
         */
        public NewsFeedLoader owner;

        public LoadHandler(Looper looper, NewsFeedLoader owner2) {
            super(looper);
            this.owner = owner2;
        }

        /**
         * Runs after delivery, timeout and retry, so each load starts with no tasks or results.
         */
        public final void reset() {
            this.results.clear();
            this.tasks.clear();
            this.busy = false;
        }

        @Override
        public void handleMessage(Message msg) {
            String str = "YTMList";
            switch (msg.what) {
                case 1:
                    // deliver the collected results
                    if (this.owner != null) {
                        if (this.owner.callback != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("callback ");
                            stringBuilder.append(this.results.size());
                            Log.d(str, stringBuilder.toString());
                            // An empty collection becomes an EmptyException, so the listener gets
                            // an error rather than an empty list.
                            if (this.results.isEmpty()) {
                                this.owner.callback.handleError(new EmptyException());
                            } else {
                                // A copy is passed because reset just below clears results.
                                this.owner.callback.handleResult(new ArrayList(this.results));
                            }
                        }
                        this.owner.directLoad = false;
                    }
                    // Runs even when owner is null.
                    reset();
                    return;
                case 2:
                    // partial results from a finished task
                    this.results.addAll((List) msg.obj);
                    return;
                case 3:
                    // load timed out
                    if (!(this.owner == null || this.owner.callback == null)) {
                        // handleError also clears loading, so a new load can start after a
                        // timeout.
                        this.owner.callback.handleError(new TimeOutException());
                    }
                    reset();
                    return;
                case 4:
                    // queue a url task unless processing already started
                    if (!this.busy) {
                        this.tasks.add(new UrlTask((String) msg.obj));
                        sendEmptyMessage(5);
                        return;
                    }
                    return;
                case 5:
                    // process the queued tasks off the main thread
                    this.busy = true;
                    if (this.owner != null) {
                        ArrayList tasks2 = this.tasks;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        str = "task count ";
                        stringBuilder2.append(str);
                        stringBuilder2.append(tasks2.size());
                        Log.d("YTMList", stringBuilder2.toString());
                        // A copy of tasks is iterated, so later changes to the list do not affect
                        // this run; each task is mapped on the io scheduler and observed on the
                        // main thread, and the subscription goes into the owner's disposables so
                        // loadData or destroy can cancel it.
                        this.owner.disposables.add(Observable.fromIterable(new ArrayList(tasks2)).map(new DispatchCallback(0, this.owner)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchCallback(4, this.owner), new DispatchErrorCallback(6, this.owner), new DispatchAction(2, this.owner)));
                        return;
                    }
                    return;
                case 6:
                    Log.d("YTMList", "retry");
                    reset();
                    if (this.owner != null) {
                        // loading was already cleared by handleError before this message was sent,
                        // so the guard in justLoad or loadData lets the retry through; loadData is
                        // called with overwrite false, which keeps extraItems.
                        if (this.owner.directLoad) {
                            this.owner.justLoad(this.owner.url, this.owner.pageTag, this.owner.extraItems);
                            return;
                        } else {
                            this.owner.loadData(this.owner.url, this.owner.pageTag, false);
                            return;
                        }
                    }
                    return;
                case 7:
                    if (!(this.owner == null || this.owner.callback == null)) {
                        this.owner.callback.handleDone();
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public final class NewsFeedCallback {
        public NewsFeedListener listener;

        public NewsFeedCallback(NewsFeedListener listener2) {
            this.listener = listener2;
        }

        public final void handleResult(ArrayList items) {
            // Removes the pending timeout so a TimeOutException cannot follow a delivered result.
            cancelTimeout();
            NewsFeedLoader.this.loading = false;
            NewsFeedListener newsFeedListener = this.listener;
            if (newsFeedListener != null) {
                newsFeedListener.onListLoaded(items);
            }
        }

        public final void handleError(Throwable throwable) {
            cancelTimeout();
            NewsFeedLoader.this.loading = false;
            if (throwable instanceof ResponseThrowable) {
                ResponseThrowable th = (ResponseThrowable) throwable;
                if (th.errorType == ErrorType.PARSE_ERROR) {
                    T t = NewsFeedLoader.this.retryState;
                    // With maxAttempts 3, attempts 0 and 1 are retried (becoming 1 and 2), and at
                    // attempts 2 the check 2 >= 2 stops retrying; a null retryState means no retry
                    // at all.
                    if (t == null || t.attempts >= t.maxAttempts - 1) {
                        WebView view = NewsFeedLoader.this.webView;
                        if (view != null) {
                            // Once retries are used up, a script reading the body's innerHTML is
                            // passed to Analytics.evaluateScript, and control falls through to
                            // report the error.
                            Analytics.evaluateScript(view, "javascript:document.getElementsByTagName('body')[0].innerHTML", new DispatchValueCallback(2, this));
                        }
                    } else {
                        t.attempts++;
                        // Retrying through the handler runs the new load on the main looper after
                        // this call has returned.
                        NewsFeedLoader.this.handler.sendEmptyMessage(6);
                        return;
                    }
                }
                if (this.listener != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("failed ");
                    stringBuilder.append(th.msg);
                    Log.e("YTMList", stringBuilder.toString());
                    this.listener.onLoadError(th);
                }
            } else {
                // Errors that are not ResponseThrowable reach the listener as an EmptyException;
                // the original throwable is not passed on.
                NewsFeedListener newsFeedListener = this.listener;
                if (newsFeedListener != null) {
                    newsFeedListener.onLoadError(new EmptyException());
                }
            }
        }

        public final void handleDone() {
            cancelTimeout();
            NewsFeedLoader.this.loading = false;
            // hasNoMore reports true from here until the next loadData.
            NewsFeedLoader.this.noMore = true;
            NewsFeedListener newsFeedListener = this.listener;
            if (newsFeedListener != null) {
                newsFeedListener.stopLoading();
            }
        }

        public final void cancelTimeout() {
            Log.d("YTMList", "unsetTimeOut ");
            // Removes every queued timeout message, including any queued by repeated startTimeout
            // calls.
            NewsFeedLoader.this.handler.removeMessages(3);
        }
    }

    public interface NewsFeedListener {
        void stopLoading();

        void onLoadError(ResponseThrowable responseThrowable);

        void onListLoaded(ArrayList<FeedItem> arrayList);
    }

    public static final class UrlTask {
        public String url;

        public UrlTask(String url2) {
            this.url = url2;
        }
    }

    public final class PageClient extends WebViewClient {
        public static final int defaultCode = 0;

        public NewsFeedLoader loader() {
            return NewsFeedLoader.this;
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onPageStart ");
            stringBuilder.append(url);
            Log.d("YTMList", stringBuilder.toString());
            // A new page start lifts any suppression of the following onPageFinished.
            NewsFeedLoader.this.ignoreFinish = false;
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (!NewsFeedLoader.this.ignoreFinish) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onPageFinished ");
                stringBuilder.append(url);
                Log.d("YTMList", stringBuilder.toString());
                // Values from createSource go to a PageContentConsumer for this WebView, and
                // errors go to the DispatchCallback; the subscription joins disposables so
                // loadData and destroy can cancel it.
                NewsFeedLoader.this.disposables.add(NewsFeedLoader.this.createSource().subscribe(new PageContentConsumer(this, webView), new DispatchCallback(5, this)));
            }
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // Errors of the main page are passed on only while a load is running; a failing
            // subresource does not end the load.
            if (request != null && request.isForMainFrame() && NewsFeedLoader.this.callback != null && NewsFeedLoader.this.loading) {
                NewsFeedLoader.this.callback.handleError(new NetworkException());
            }
        }

        @Override
        public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            // Uses the same filter as onReceivedError: only main-frame errors during a running
            // load are reported.
            if (request != null && request.isForMainFrame() && NewsFeedLoader.this.callback != null && NewsFeedLoader.this.loading) {
                Log.d("YTMList", "onReceivedHttpError");
                NewsFeedLoader.this.callback.handleError(new NetworkException());
            }
        }
    }

    /**
     * Subscribed to on each page finish that is not suppressed.
     */
    public abstract Observable<T> createSource();

    public abstract ArrayList parseItems(String str);

    public abstract void setupWebView(WebView view);

    /**
     * JavaScript and DOM storage are enabled because the page scripts, including loadMore's, run
     * in this WebView; createHandler is called from this constructor, so an override runs before
     * the subclass's own fields are initialized.
     */
    public NewsFeedLoader(WebView view) {
        this.webView = view;
        view.setWebViewClient(new PageClient());
        WebSettings settings = this.webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        this.handler = createHandler();
    }

    /**
     * Ignored while a load runs; extra items are merged before the network check, so they are kept
     * even when the device is offline, and unlike loadData this leaves noMore and disposables
     * untouched.
     */
    public void justLoad(String url2, String pageTag2, HashSet extraItems2) {
        if (!this.loading) {
            if (extraItems2 != null) {
                this.extraItems.addAll(extraItems2);
            }
            // failIfOffline reports the NoNetworkException itself, so nothing more is done here.
            if (!failIfOffline()) {
                this.loading = true;
                Log.d("YTMList", "justLoad ".concat(String.valueOf(url2)));
                this.directLoad = true;
                this.url = url2;
                this.pageTag = pageTag2;
                this.webView.loadUrl(url2);
                startTimeout();
            }
        }
    }

    public void loadData(String url2, String pageTag2, boolean overwrite) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("loadData ");
        stringBuilder.append(url2);
        stringBuilder.append(" ");
        stringBuilder.append(overwrite);
        Log.d("YTMList", stringBuilder.toString());
        if (this.loading || failIfOffline()) {
            Log.d("YTMList", "loadData return");
            return;
        }
        this.loading = true;
        this.directLoad = false;
        // A fresh load may have more items again, so the done state is cleared.
        this.noMore = false;
        this.url = url2;
        this.pageTag = pageTag2;
        if (overwrite) {
            this.extraItems.clear();
        }
        this.disposables.clear();
        // Restarts the WebView's JavaScript timers in case they were paused, so the page's scripts
        // can run.
        this.webView.resumeTimers();
        this.webView.loadUrl(url2);
        startTimeout();
    }

    /**
     * Returns true when there is no connection, reporting the error through the callback if one is
     * set, which also clears loading.
     */
    public final boolean failIfOffline() {
        if (NetworkUtils.isNetworkConnected(Logger.appContext)) {
            return false;
        }
        if (this.callback != null) {
            Log.d("YTMList", "no connection");
            this.callback.handleError(new NoNetworkException());
        }
        return true;
    }

    /**
     * The listener is detached first so callbacks already running cannot reach it; afterwards
     * webView is null and the handler has no owner.
     */
    public void destroy() {
        if (this.callback != null) {
            this.callback.listener = null;
        }
        this.callback = null;
        this.disposables.dispose();
        // A null token removes every pending message and callback, including the timeout.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.owner = null;
        this.webView = null;
    }

    public boolean hasNoMore() {
        return this.noMore;
    }

    /**
     * Runs the plan's load-more script in the page, which reports the next items through the
     * bridge like the first ones.
     */
    public void loadMore() {
        // After destroy there is no WebView, so loadMore does nothing.
        if (this.webView == null) {
            return;
        }
        Log.d("YTMList", "loadMore script");
        // No result callback is given; new items arrive through the page, and this method neither
        // checks nor sets loading.
        Analytics.evaluateScript(this.webView, this.nextPageToken, null);
        startTimeout();
    }

    public final void startTimeout() {
        Log.d("YTMList", "setTimeOut");
        // 30000 ms is 30 seconds; unless a callback outcome removes it first, message 3 then
        // reports a TimeOutException.
        this.handler.sendEmptyMessageDelayed(3, 30000L);
    }

    /**
     * The main looper makes handleMessage, and the listener calls it triggers, run on the main
     * thread.
     */
    public LoadHandler createHandler() {
        return new LoadHandler(Looper.getMainLooper(), this);
    }
}
