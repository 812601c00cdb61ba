/*
 * Hosts a video page in a WebView and turns the page's playback reports into updates on a video
 * detail fragment. The constructor turns on JavaScript, loads a script template from the asset
 * "youtubeJS", and registers VideoJsBridge under the name "videoJava". Page script calls the
 * bridge with a status string, which is parsed and posted to the main thread as a call to
 * handleVideoStatus. That method casts the play listener to the detail fragment's VideoListener
 * and updates the fragment's start, pause and finish bookkeeping. YoutubeWebViewClient injects the
 * formatted script when the page finishes, or shows the fragment's error view when the target URL
 * failed. VideoWebChromeClient moves the fullscreen player into the activity's decor view and sets
 * the shared `fullscreen` flag, which handleVideoStatus reads when playback finishes.
 */
package miui.globalbrowser.news.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.detail.AppYoutubeVideoDetailFragment;

import unnamed.Analytics;
import unnamed.AppToast;
import unnamed.DelayedTask;
import unnamed.Logger;
import unnamed.MainThreadPoster;
import unnamed.NewsItem;
import unnamed.PlayerFullScreenController;

public class YoutubeWebView extends HorizonScrollWebView {
    public VideoWebChromeClient chromeClient;
    public interface VideoLoadListener {

    }
    public interface VideoPlayListener {

    }

    public interface YoutubeWebViewDelegate {
        boolean isEnabled();
    }

    public static final int VIDEO_STATUS_NONE = 0;
    public VideoLoadListener videoLoadListener;
    public VideoPlayListener videoPlayListener;
    /**
     * Script template read once at construction. onPageFinished uses it as a String.format
     * pattern, with the client's target URL as the argument.
     */
    public String youtubeScript;
    /**
     * Stays null when the context is not an Activity. destroy and onConfigurationChanged use its
     * handler and delayedTask only after a null check.
     */
    public PlayerFullScreenController orientationHelper;
    public String videoId;
    //fullscreen need this to exit
    public boolean fullscreen = false;
    /**
     * Static accessor that lets the inner clients reach the private getActivity. It returns null
     * when the view was not created with an Activity context.
     */
    public static Activity getHostActivity(YoutubeWebView youtubeWebView) {
        return youtubeWebView.getActivity();
    }


    public YoutubeWebView(Activity activity) {
        super(activity);
        // The script is read before any load starts, so youtubeScript is already set when the
        // client formats it after a page finishes.
        youtubeScript = Logger.readAssetText(getContext(), "youtubeJS");
        WebSettings settings = getSettings();
        // JavaScript is required both for the injected script and for the videoJava bridge, which
        // page script calls.
        settings.setJavaScriptEnabled(true);
        // Replaces the WebView's default user agent with a fixed desktop Linux user agent string
        // for every request from this view.
        String ua = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36";
        settings.setUserAgentString(ua);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets the page start media without a user gesture, so the injected script can begin
        // playback on its own.
        settings.setMediaPlaybackRequiresUserGesture(false);
        requestFocusFromTouch();
        // Only the @JavascriptInterface method of VideoJsBridge, videoStatusChanged, can be called
        // from page script through this name.
        addJavascriptInterface(new VideoJsBridge(), "videoJava");
        // PlayerFullScreenController needs an Activity, so it stays null on other contexts and every use
        // below checks for null.
        if (getActivity() != null) {
            orientationHelper = new PlayerFullScreenController(getActivity());
        }
    }

    private Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    public void setVideoLoadListener(VideoLoadListener loadListener) {
        videoLoadListener = loadListener;
    }

    public void setVideoPlayListener(VideoPlayListener playListener) {
        videoPlayListener = playListener;
    }

    public void setYoutubeWebViewDelegate(YoutubeWebViewDelegate delegate) {

    }

    /**
     * Runs on the main thread, posted by the bridge. Status 2, -100, 0 and 1 each have a case, and
     * any other value is ignored. It returns at once when destroy has already cleared the
     * listener.
     */
    public final void handleVideoStatus(int status) {
        if (videoPlayListener == null) {
            return;
        }
        switch (status) {
            case 2: {
                // paused
                AppYoutubeVideoDetailFragment.VideoListener listener = (AppYoutubeVideoDetailFragment.VideoListener) videoPlayListener;
                AppYoutubeVideoDetailFragment fragment = listener.fragment;
                // Only the first pause in a row records pauseStartTime. A repeated pause report
                // therefore cannot move the start forward and shrink the paused time added on
                // resume.
                if (!fragment.paused) {
                    fragment.paused = true;
                    fragment.pauseStartTime = System.currentTimeMillis();
                    fragment.reportPlayEvent("detail_video_play_pause");
                }
                break;
            }

            case -100: {
                // playback started
                AppYoutubeVideoDetailFragment.VideoListener listener = (AppYoutubeVideoDetailFragment.VideoListener) videoPlayListener;
                AppYoutubeVideoDetailFragment fragment = listener.fragment;
                // playStarted makes the start event report only once per playback. The finish case
                // resets it to false.
                if (!fragment.playStarted) {
                    fragment.playStarted = true;
                    fragment.playStartTime = System.currentTimeMillis();
                    fragment.reportPlayEvent("detail_video_play_start");
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        if (fragment.delayedTask == null) {
                            fragment.delayedTask = new DelayedTask(fragment);
                        }
                        // Posts the fragment's DelayedTask to run 5000 ms after the start. The
                        // task object is created on first use and reused for later starts and
                        // resumes.
                        rootView.postDelayed(fragment.delayedTask, 5000L);
                    }
                    // If the fragment is not resumed, the page is told to pause as soon as
                    // playback begins.
                    if (!fragment.isResumed()) {
                        WebView webView = fragment.webView;
                        if (webView != null) {
                            webView.loadUrl("javascript:pauseVideo()");
                        }
                    }
                    // A pending start that may not autoplay is muted here, so it begins silently.
                    // The playing case then pauses it and unmutes.
                    if (listener.startPending && !listener.muted && !fragment.canAutoPlay()) {
                        WebView webView = fragment.webView;
                        if (webView != null) {
                            webView.loadUrl("javascript:mute()");
                            listener.muted = true;
                        }
                    }
                }
                break;
            }
            case 0: {
                // FINISHED
                AppYoutubeVideoDetailFragment.VideoListener listener = (AppYoutubeVideoDetailFragment.VideoListener) videoPlayListener;
                AppYoutubeVideoDetailFragment fragment = listener.fragment;
                fragment.setPlayerState(10);
                fragment.reportPlayEvent("detail_video_play_finish");
                // Playing time leaves out paused time. Example: a start at 10000, now 70000 and a
                // pausedDuration of 15000 report 45000 ms. It reports 0 if no start was recorded.
                fragment.reportPlayTime(fragment.playStartTime > 0L ? System.currentTimeMillis() - fragment.playStartTime - fragment.pausedDuration : 0L);
                DetailPlayerEndView endView = fragment.playerEndView;
                if (endView != null) {
                    // The end view is shown even without a next item. The countdown message 1001
                    // is sent after 1000 ms only when there is a next item and the fragment is
                    // still attached.
                    NewsItem lastItem = fragment.lastItem;
                    if (lastItem != null) {
                        endView.nextVideoTitleView.setText(lastItem.title);
                        endView.updateCountdownTips();
                        if (!fragment.isDetached()) {
                            DetailPlayerEndView countdownView = fragment.playerEndView;
                            countdownView.updateCountdownTips();
                            countdownView.countdownHandler.sendEmptyMessageDelayed(1001, 1000L);
                        }
                    }
                    fragment.playerEndView.setVisibility(View.VISIBLE);
                }
                // Clearing these makes the next playing report count as a fresh start, not a
                // resume.
                fragment.playStarted = false;
                fragment.paused = false;
                fragment.pausedDuration = 0L;
                fragment.playStartTime = 0L;

                if (fullscreen) {
                    // Set by onShowCustomView. This asks the page script to leave fullscreen after
                    // playback finishes.
                    loadUrl("javascript:exitFullscreen()");
                }
                break;
            }
            case 1: {
                // playing
                AppYoutubeVideoDetailFragment.VideoListener listener = (AppYoutubeVideoDetailFragment.VideoListener) videoPlayListener;
                AppYoutubeVideoDetailFragment fragment = listener.fragment;
                // The first playing report after a pending start sets player state 0. If autoplay
                // is not allowed, the video is paused and unmuted, and the method returns before
                // anything is reported. playStarted stays false, so a later playing report still
                // counts as the start.
                if (listener.startPending) {
                    fragment.setPlayerState(0);
                    listener.startPending = false;
                    if (!fragment.canAutoPlay()) {
                        WebView webView = fragment.webView;
                        if (webView != null) {
                            webView.loadUrl("javascript:pauseVideo()");
                        }
                        if (listener.muted) {
                            fragment.webView.loadUrl("javascript:unMute()");
                            listener.muted = false;
                        }
                        return;
                    }
                }
                // Undoes the silent start set up in the -100 case once playback is allowed to
                // continue.
                if (listener.muted) {
                    fragment.webView.loadUrl("javascript:unMute()");
                    listener.muted = false;
                }
                if (!fragment.playStarted) {
                    fragment.playStarted = true;
                    fragment.playStartTime = System.currentTimeMillis();
                    fragment.reportPlayEvent("detail_video_play_start");
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        if (fragment.delayedTask == null) {
                            fragment.delayedTask = new DelayedTask(fragment);
                        }
                        rootView.postDelayed(fragment.delayedTask, 5000L);
                    }
                } else if (fragment.paused) {
                    fragment.paused = false;
                    long pauseDuration = System.currentTimeMillis() - fragment.pauseStartTime;
                    fragment.pausedDuration += pauseDuration;
                    fragment.reportPlayEvent("detail_video_play_resume");
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        if (fragment.delayedTask == null) {
                            fragment.delayedTask = new DelayedTask(fragment);
                        }
                        rootView.postDelayed(fragment.delayedTask, 5000L);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        videoPlayListener = null;
        videoLoadListener = null;
        if (orientationHelper != null) {
            orientationHelper.handler.removeCallbacks(orientationHelper.delayedTask);
            orientationHelper.host = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationHelper != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientationHelper.handler.removeCallbacks(orientationHelper.delayedTask);
            } else {
                orientationHelper.handler.postDelayed(orientationHelper.delayedTask, 3000L);
            }
        }
    }


    public final class VideoJsBridge {
        @JavascriptInterface
        public void videoStatusChanged(String status) {
            final int videoStatus;
            try {
                videoStatus = Integer.valueOf(status);
            } catch (NumberFormatException e) {
                Log.e("YoutubeWebView", e.getMessage());
                return;
            }
            // Skips posting when there is no listener. handleVideoStatus checks again, because
            // destroy may clear the listener before the posted runnable runs.
            if (videoPlayListener == null) {
                return;
            }
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    YoutubeWebView.this.handleVideoStatus(videoStatus);
                }
            });
        }
    }

    public final class VideoWebChromeClient extends WebChromeClient {
        public FullscreenHolder fullscreenHolder;
        public CustomViewCallback customViewCallback;
        /**
         * Decor system UI flags saved when fullscreen starts. exitFullscreen2 restores them unless
         * the value is -1.
         */
        public int systemUiVisibility;

        @Override
        public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public final void onPermissionRequest(PermissionRequest request) {
            // Grants every requested resource, but only when protected media ID is among them. An
            // empty, null or other request goes to the default handling.
            if (request != null && request.getResources() != null && request.getResources().length > 0) {
                List<String> resource = Arrays.asList(request.getResources());
                if (resource != null && resource.contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
                    request.grant(request.getResources());
                } else {
                    super.onPermissionRequest(request);
                }
            } else  {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public final void onShowCustomView(View view, CustomViewCallback callback) {
            this.customViewCallback = callback;
            if (getHostActivity(YoutubeWebView.this) != null) {
                FrameLayout decor = (FrameLayout) getHostActivity(YoutubeWebView.this).getWindow().getDecorView();
                fullscreenHolder = new FullscreenHolder(getHostActivity(YoutubeWebView.this));
                fullscreenHolder.addView(view, new FrameLayout.LayoutParams(-1, -1));
                decor.addView(fullscreenHolder, new FrameLayout.LayoutParams(-1, -1));
                fullscreenHolder.setVisibility(View.VISIBLE);
                fullscreenHolder.requestFocus();
                // The decor's flags are saved after the holder is added and before the fixed flag
                // value replaces them.
                this.systemUiVisibility = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(5894);
                getHostActivity(YoutubeWebView.this).getRequestedOrientation();
                getHostActivity(YoutubeWebView.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // Set only when the custom view was actually shown.
                fullscreen = true;
            }


        }

        /**
         * Removes the holder and restores the saved flags, then forces portrait rather than
         * returning to any earlier orientation. The flag is cleared even when no holder was shown.
         */
        public final void exitFullscreen2() {
            if (fullscreenHolder != null && getHostActivity(YoutubeWebView.this) != null) {
                FrameLayout decor = (FrameLayout) getHostActivity(YoutubeWebView.this).getWindow().getDecorView();
                decor.removeView(fullscreenHolder);
                fullscreenHolder = null;
                if (this.systemUiVisibility != -1) {
                    decor.setSystemUiVisibility(this.systemUiVisibility);
                }
                getHostActivity(YoutubeWebView.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            fullscreen = false;
        }

        @Override
        public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            this.onShowCustomView(view, callback);
        }

        @Override
        public final void onHideCustomView() {
            this.exitFullscreen2();
        }

        /**
         * Black full-size container for the fullscreen player view.
         */
        public class FullscreenHolder extends FrameLayout {
            public FullscreenHolder(Activity ctx) {
                super(ctx);
                setBackgroundColor(ctx.getResources().getColor(R.color.black));
            }

            @Override
            public final boolean onTouchEvent(MotionEvent evt) {
                // Consumes every touch that reaches the holder itself, so touches never pass
                // through to the views under it in the decor.
                return true;
            }
        }
    }

    /**
     * Records whether a load of the target URL failed. When the page finishes, it either reports
     * the failure to the fragment or injects the script.
     */
    public final class YoutubeWebViewClient extends WebViewClient {
        public boolean loadFailed;
        public String targetUrl;
        public YoutubeWebViewClient(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // On failure the fragment gets a no-network toast, player state 3 and its error view.
            // Nothing happens when destroy has cleared the load listener.
            if (loadFailed) {
                if (videoLoadListener != null) {
                    AppYoutubeVideoDetailFragment.VideoListener listener = (AppYoutubeVideoDetailFragment.VideoListener) videoLoadListener;
                    AppToast.makeText(Logger.appContext, listener.fragment.getString(R.string.no_network), 0).show();
                    AppYoutubeVideoDetailFragment fragment = listener.fragment;
                    fragment.setPlayerState(3);
                    fragment.showErrorView();
                }
            } else {
                // Injects the asset script with the target URL filled in, through
                // Analytics.evaluateScript with no result callback.
                Analytics.evaluateScript(view, String.format(youtubeScript, targetUrl), null);
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // With an empty target URL, any error marks the load failed. Otherwise only a failing
            // URL that contains the target URL as a substring counts.
            if (TextUtils.isEmpty(targetUrl) || (!TextUtils.isEmpty(failingUrl) && failingUrl.contains(targetUrl))) {
                loadFailed = true;
            }
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A request without a URL is ignored. Otherwise the same substring rule as the older
            // overload applies.
            if (request.getUrl() != null) {
                String failingUrl = request.getUrl().toString();
                if (TextUtils.isEmpty(targetUrl) || (!TextUtils.isEmpty(failingUrl) && failingUrl.contains(targetUrl))) {
                    loadFailed = true;
                }
            }
        }
    }
}
