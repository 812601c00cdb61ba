/*
 * Hosts the YouTube mobile sign-in page in a WebView, with a header coloured for night or day mode
 * and a page progress bar. Two static callback classes hold the activity only through weak
 * references. ProgressChromeClient maps load progress onto progressView and re-applies the theme.
 * LoginWebViewClient shows the bar when a page starts. When a page finishes and a YouTube SID
 * cookie exists, it runs AccountInfoTask(6) on the io scheduler and delivers the result on the
 * main thread to AccountInfoConsumer, with errors going to ListConsumer. That subscription goes
 * into disposables so onDestroy can cancel it. trackLogin sends a login analytics event, and start
 * launches the screen.
 */
package miui.globalbrowser.news.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import miui.globalbrowser.common.widget.PageProgressView;
import miui.globalbrowser.news.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccountInfoConsumer;
import unnamed.AccountInfoTask;
import unnamed.Analytics;
import unnamed.AppChannel;
import unnamed.BaseActivity;
import unnamed.Channel;
import unnamed.CommonHelper;
import unnamed.LayoutListener;
import unnamed.ListConsumer;
import unnamed.LogTag;
import unnamed.NavigationBarUtils;

public class YoutubeLoginActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public WebView webView;
    public PageProgressView progressView;
    public FrameLayout contentFrame;
    public ImageView backButton;
    public View rootLayout;

    public String signinWay;
    public String channelId;

    public int statusBarHeight;

    public CompositeDisposable disposables;

    public YoutubeLoginActivity() {
        disposables = new CompositeDisposable();
    }

    /**
     * Returns without tracking when op or signinWay is empty, while channelId may be null.
     * Channel.update runs before Analytics.track sends a map holding only op and signin_way.
     */
    public static void trackLogin(final String op, final String signinWay, final String channelId) {
        if (TextUtils.isEmpty(op) || TextUtils.isEmpty(signinWay)) {
            return;
        }

        HashMap map = new HashMap<>();
        map.put("op", op);
        map.put("signin_way", signinWay);
        Channel.update(channelId);
        Analytics.track(map);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube_login;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so any hook the base class calls during it
        // already sees them.
        this.signinWay = getIntent().getStringExtra("signin_way");
        this.channelId = getIntent().getStringExtra("channel_id");
        super.onCreate(savedInstanceState);
        // The window's content root, whose global layout passes are observed further down.
        contentFrame = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);

        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        progressView = (PageProgressView) findViewById(R.id.progress);
        progressView.setImageResource(R.drawable.miui_progress);

        webView = (WebView) findViewById(R.id.webview);
        Resources resources = getResources();
        AppChannel channel = AppChannel.getInstance();
        webView.setBackgroundColor(resources.getColor(AppChannel.isNightMode() ? miui.globalbrowser.common_business.R.color.common_business_bg_night : miui.globalbrowser.common_business.R.color.common_business_white));
        // With multiple windows off, links that ask for a new window load in this same WebView
        // instead.
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Both callbacks reach the activity through weak references, so a WebView still running
        // callbacks does not keep a finished activity in memory.
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Starts loading the sign-in page before the rest of the layout is themed; the callbacks
        // below check for null views and a finishing activity.
        webView.loadUrl("https://m.youtube.com/signin");

        rootLayout = findViewById(R.id.ll_root);
        ViewTreeObserver viewTreeObserver = contentFrame.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(this, 0));

        statusBarHeight = NavigationBarUtils.getStatusBarHeight(this);
        // The top padding equals the status bar height, so the header sits below the status bar.
        rootLayout.setPaddingRelative(DEFAULT_VALUE, statusBarHeight, DEFAULT_VALUE, DEFAULT_VALUE);

        AppChannel channel2 = AppChannel.getInstance();
        boolean isNight = AppChannel.isNightMode();
        NavigationBarUtils.setLightStatusBar(this, !isNight);
        rootLayout.setBackgroundColor(getResources().getColor(isNight ? R.color.video_recommend_background_night : R.color.video_recommend_background));
        backButton.setImageResource(isNight ? R.drawable.ic_detail_back_btn_night : R.drawable.ic_detail_back_btn);


        // The theme is applied once here, and the callbacks apply it again as pages load, so each
        // new page follows the current mode.
        applyTheme();
    }

    /**
     * Reads the night-mode flag at each call and hands the WebView to the matching Analytics theme
     * method.
     */
    public final void applyTheme() {
        AppChannel channel = AppChannel.getInstance();
        boolean isNight = AppChannel.isNightMode();
        WebView webView = this.webView;
        if (isNight) {
            Analytics.applyNightTheme(webView);
        } else {
            Analytics.applyDayTheme(webView);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any pending account lookup, so its consumers do not run after the activity and
        // WebView are gone.
        disposables.dispose();
        // Detach and tear down the WebView to release its resources.
        if (webView != null) {
            // The WebView is detached, blanked, cleared and destroyed, then set to null, the same
            // teardown the account screen uses.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(webView);
            }
            webView.stopLoading();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (progressView != null) {
            // Removes messages with code 42 still queued on the progress view's handler and drops
            // the handler, so no queued update reaches the view after destroy.
            Handler handler = progressView.handler;
            if (handler != null) {
                handler.removeMessages(42);
                progressView.handler = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Assumes webView is non-null; it only becomes null in onDestroy, which comes after
        // onPause.
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
             finish();
        }
    }

    /**
     * Turns WebView load progress into progress-bar updates and theme re-application, while
     * holding the activity only weakly.
     */
    public static final class ProgressChromeClient extends WebChromeClient {
        public WeakReference<YoutubeLoginActivity> activityRef;

        public ProgressChromeClient(YoutubeLoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            YoutubeLoginActivity activity = activityRef.get();
            // Does nothing once the activity has been collected or is finishing, or when the
            // progress view is null.
            if (activity != null && !activity.isFinishing() && activity.progressView != null) {
                // Every callback above 20 re-applies the theme, so it can run several times for
                // one page.
                if (newProgress > 20) {
                    activity.applyTheme();
                }
                // Above 80 the bar is hidden. At or below 80 it is scaled: for example, 40 becomes
                // 40*10000/80 = 5000, half the bar, and 80 becomes exactly 10000.
                if (newProgress > 80) {
                    if (activity.progressView.getVisibility() != View.GONE) {
                        activity.progressView.setVisibility(View.GONE);
                    }
                } else {
                    // Maps 0..80 onto the progress view's 0..10000 range.
                    activity.progressView.setProgress(newProgress * 10000 / 80);
                }
            }
        }
    }

    /**
     * Shows the progress bar when a page starts and checks for a signed-in session when it
     * finishes, holding the activity only weakly.
     */
    public static final class LoginWebViewClient extends WebViewClient {
        public WeakReference<YoutubeLoginActivity> activityRef;

        public LoginWebViewClient(YoutubeLoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            YoutubeLoginActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && activity.progressView != null) {
                // The bar is shown again at every page start, undoing the hide applied above 80
                // percent on the page before.
                activity.progressView.setVisibility(View.VISIBLE);
                String tag = LogTag.TAG;
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String tag = LogTag.TAG;
            YoutubeLoginActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && activity.progressView != null) {
                // The account lookup runs only when a SID cookie exists. It is checked after every
                // finished page, so each such page adds another subscription to disposables.
                if (CommonHelper.hasYoutubeSidCookie()) {
                    Observable loginInfoObservable = Observable.create(new AccountInfoTask(6)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // The work runs on the io scheduler and the results are delivered on the main
                    // thread. Success goes to AccountInfoConsumer with the activity and this
                    // WebView, and errors go to ListConsumer.
                    Disposable subscription = loginInfoObservable.subscribe(new AccountInfoConsumer(1, activity, view), new ListConsumer(0, activity));
                    activity.disposables.add(subscription);
                }
                // The theme is applied after every finished page, whether or not the cookie was
                // found.
                activity.applyTheme();
            }
        }
    }

    /**
     * Does nothing for a null context, and passes signinWay and channelId through as extras. A
     * context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires for such
     * a start.
     */
    public static void start(Context context, String signinWay, String channelId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, YoutubeLoginActivity.class);
        intent.putExtra("signin_way", signinWay);
        intent.putExtra("channel_id", channelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
