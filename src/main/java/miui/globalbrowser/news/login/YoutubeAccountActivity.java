/*
 * Shows the signed-in YouTube account screen, with the avatar and name read from stored
 * preferences and a logout button, all coloured for night or day mode. A WebView starts invisible.
 * It loads the Google personal-info page at creation, and its page handling goes to a
 * YoutubeLogoutClient built with this activity. Tapping logout shows the progress bar, hides the
 * label, sets loggingOut and loads the YouTube logout URL in that same WebView. The WebView's
 * timers follow the activity's resume and pause, and onDestroy disposes subscriptions and tears
 * the WebView down.
 */
package miui.globalbrowser.news.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import miui.globalbrowser.news.R;

import unnamed.AppChannel;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.CommonHelper;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ImageLoader;
import unnamed.NavigationBarUtils;
import unnamed.YoutubeLogoutClient;

public class YoutubeAccountActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public View rootView;
    public TextView nameView;
    public ProgressBar loadingBar;
    public TextView logoutView;
    public WebView webView;

    /**
     * Subscriptions tied to this screen's lifetime; they are disposed once, in onDestroy.
     */
    public CompositeDisposable disposables;

    /**
     * Filled from the intent extras in onCreate; start always sets signin_way to
     * "youtube_top_bar".
     */
    public String signinWay;
    public String channelId;

    /**
     * Blocks repeated logout taps: the first tap sets it true and this class never resets it.
     */
    public boolean loggingOut;

    public YoutubeAccountActivity() {
        disposables = new CompositeDisposable();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youtube_account;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so any hook the base class calls during it
        // already sees them set.
        this.signinWay = getIntent().getStringExtra("signin_way");
        this.channelId = getIntent().getStringExtra("channel_id");
        super.onCreate(savedInstanceState);
        AppChannel channel = AppChannel.getInstance();
        boolean isNight = AppChannel.isNightMode();
        Resources resources = getResources();
        // Passes the inverse of isNight, so the status bar gets dark icons in day mode and light
        // ones at night.
        NavigationBarUtils.setLightStatusBar(this, !isNight);


        rootView = findViewById(R.id.rl_root);
        rootView.setBackgroundColor(resources.getColor(isNight ? R.color.video_recommend_background_night: R.color.video_recommend_background));
        // The top padding equals the status bar height, which keeps the header from sitting under
        // the status bar.
        rootView.setPaddingRelative(DEFAULT_VALUE, NavigationBarUtils.getStatusBarHeight(this), DEFAULT_VALUE, DEFAULT_VALUE);

        ImageView backView = (ImageView) findViewById(R.id.back_btn);
        View navView = findViewById(R.id.ll_nav);
        backView.setOnClickListener(this);
        backView.setImageResource(isNight ? R.drawable.ic_ytb_account_back_night : R.drawable.ic_ytb_account_back);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(resources.getColor(isNight ? R.color.ytb_account_title_color_night : R.color.ytb_account_title_color));

        View divider = findViewById(R.id.divider);
        divider.setBackgroundColor(resources.getColor(isNight ? R.color.ytb_account_divider_color_night: R.color.ytb_account_divider_color));

        ImageView avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        String avatar = AppPrefs.prefs.getString("youtube_account_avatar", null);
        // A remote avatar is loaded only when a URL is stored; otherwise the view keeps the
        // drawable from its layout.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.load(avatar, avatarView, isNight ? R.drawable.ic_ytb_avatar_night : R.drawable.ic_ytb_avatar, -1);
        }
        // Dims the avatar in night mode.
        avatarView.setColorFilter(isNight ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);

        String name = AppPrefs.prefs.getString("youtube_account_name", null);
        // An empty or missing stored name leaves the layout's default text in place.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        nameView.setTextColor(resources.getColor(isNight ? R.color.ytb_account_name_color_night : R.color.ytb_account_name_color));

        View logoutLayout = findViewById(R.id.rl_logout);
        logoutLayout.setOnClickListener(this);
        logoutLayout.setBackgroundResource(isNight ? R.drawable.bg_ytb_account_logout_btn_night : R.drawable.bg_ytb_account_logout_btn);
        logoutView = (TextView) findViewById(R.id.tv_logout);
        logoutView.setTextColor(resources.getColor(isNight ? R.color.ytb_account_logout_btn_color_night : R.color.ytb_account_logout_btn_color));

        loadingBar = (ProgressBar) findViewById(R.id.pb);
        webView = (WebView) findViewById(R.id.webview);
        // Stays invisible because the page is never meant to be seen here; the page callbacks go
        // to YoutubeLogoutClient, which receives this activity.
        webView.setVisibility(View.INVISIBLE);

        WebViewClient webViewClient = new YoutubeLogoutClient(this);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        // DOM storage and JavaScript are enabled so the account page's scripts can run.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // The page is loaded at creation, and a logout tap later reuses this same WebView.
        webView.loadUrl("https://myaccount.google.com/personal-info");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any subscriptions still pending before the views they might touch are released.
        disposables.dispose();
        // Detach and tear down the WebView to release its resources.
        if (webView != null) {
            // The WebView is detached from its parent before destroy, since a WebView should not
            // be destroyed while it is still attached.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(webView);
            }
            webView.stopLoading();
            // Replacing the page with empty HTML stops the current page's scripts and content
            // before the history is cleared and the view destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // Setting the field to null makes this block a no-op if onDestroy runs again.
            webView = null;
        }

        if (loadingBar != null) {
            loadingBar.clearAnimation();
            loadingBar  = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Assumes webView is non-null; it is only set to null in onDestroy, which follows onPause.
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
        } else if (id == R.id.rl_logout) {
            // Only the first tap acts: it shows the spinner, hides the label and starts the logout
            // load; any later tap is ignored.
            if (!loggingOut) {
                loadingBar.setVisibility(View.VISIBLE);
                logoutView.setVisibility(View.GONE);
                loggingOut = true;
                webView.loadUrl("https://m.youtube.com/logout");
            }
        }
    }

    /**
     * Does nothing for a null context. A context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from outside an activity
     * context.
     */
    public static void start(Context context, String channelId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, YoutubeAccountActivity.class);
        intent.putExtra("signin_way", "youtube_top_bar");
        intent.putExtra("channel_id", channelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
