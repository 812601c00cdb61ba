/*
 * Plays a YouTube video inside a YoutubeWebView that startPlayback creates on demand and that
 * releaseWebView or resetPlayback destroys. setPlayerState switches the overlay layers on and off
 * from a bit mask, going from 3 (start button and thumbnail) to 6 (thumbnail and loading) while
 * the player loads. Play time is the time since playStartTime minus the time spent paused. Leave
 * and finish events query the page's getPlayRateDetail script and add the returned progress to the
 * parameters before tracking.
 */
package miui.globalbrowser.news.detail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.view.DetailPlayerEndView;
import miui.globalbrowser.news.view.YoutubeWebView;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.AppChannel;
import unnamed.Channel;
import unnamed.CommonHelper;
import unnamed.FeedItem;
import unnamed.ImageLoader;
import unnamed.StartClickListener;

public class AppYoutubeVideoDetailFragment extends AppVideoDetailFragment {

    /**
     * State 0 hides the whole thumbnail layout instead of choosing among its layers.
     */
    public static final int DEFAULT_STATE = 0;
    public YoutubeWebView webView;
    public PlayerCallback callback;

    /**
     * True while playback is paused. updatePlayTime then adds the time since pauseStartTime to
     * pausedDuration.
     */
    public boolean paused = false;
    public boolean playStarted = false;
    /**
     * startPlayback sends playVideo() to the page only when this is set. resetPlayback and
     * releaseWebView clear it.
     */
    public boolean playOnResume = false;
    /**
     * A value of 0 means playback never started, and updatePlayTime then reports 0.
     */
    public long playStartTime = 0;
    public long pauseStartTime = 0;
    /**
     * Holds the total milliseconds spent paused, which are subtracted from the play span.
     */
    public long pausedDuration = 0;



    @Override
    public void initViews() {
        //Setup youtube thumbnail layout
        findView(R.id.rl_video_loading).setBackgroundColor(getResources().getColor(R.color.text_color_black_60alpha));
        // A clickable layer consumes taps, so they do not reach the views beneath it.
        findView(R.id.rl_video_loading).setClickable(true);
        // State 3 sets bits 1 and 2: the start button and thumbnail are shown, and the loading
        // layer and end panel are hidden.
        setPlayerState(3);
        // An empty URL is passed when there is no item, with the default cover as the placeholder.
        ImageLoader.load(newsItem == null ? "" : newsItem.thumbnail, (ImageView) findView(R.id.img_youtube_thumbnail), R.drawable.cover_img_default, -1);
        (playerEndView = (DetailPlayerEndView) findView(R.id.player_end_view)).setEndViewCallbackListener(new PlayerEndListener(this));

        findView(R.id.fl_video_start).setOnClickListener(
                new StartClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super, which already removed the pending delayed task.
        releaseWebView();
    }

    @Override
    public final void pausePlayback() {
        if (webView != null) {
            webView.onPause();
        }
    }


    @Override
    public final void reportPlayEvent(String action) {
        // The progress query needs a live web view, so no event is sent before the player exists.
        if (newsItem == null || webView == null) return;

        if (TextUtils.equals(action, "detail_video_play_leave")){
            // A leave is renamed next_leave unless the activity is finishing. A missing activity
            // also counts as not finishing and gives next_leave.
            boolean finishing = getActivity() != null && getActivity().isFinishing();
            if (!finishing) {
                action = "detail_video_next_leave";
            }
        }

        final Map<String, String> params = new HashMap<>();
        params.put("display_style", String.valueOf(4));
        params.put("play_type", FeedItem.playTypes.getPlayType(newsItem.playType));
        params.put("channel", AppChannel.getInstance().getChannelPrefix() + "_" + newsItem.channel);
        params.put("action", action);
        params.put("newsfeed_type", newsItem.newsfeedType);
        params.put("videoid", CommonHelper.extractYoutubeVideoId(newsItem.url));

        if (TextUtils.equals(action, "detail_video_play_leave")
                || TextUtils.equals(action, "detail_video_next_leave")
                || TextUtils.equals(action, "detail_video_play_finish")) {
            // The query is asynchronous. The final params map is completed inside the callback and
            // tracked only when the page answers.
            Analytics.evaluate(webView, "javascript:getPlayRateDetail()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    value = CommonHelper.stripQuotes(value);

                    double rate = 0;
                    double duration = 0;
                    double current = 0;

                    // If parsing fails, all three values stay 0. A missing key gives NaN from
                    // optDouble, so {"current":12.5} sends a video_duration of "NaN".
                    try {
                        JSONObject json = new JSONObject(value);
                        current = json.optDouble("current");
                        duration = json.optDouble("duration");
                        rate = json.optDouble("rate");
                    } catch (Exception e) {

                    }

                    // The values are sent as decimal strings, so a rate of 0.5 becomes "0.5".
                    params.put("play_duration_percent", "" + rate);
                    params.put("play_duration", "" + current);
                    params.put("video_duration", "" + duration);

                    Channel.isVideo(newsItem.channel);
                    Analytics.track(params);
                }
            });
        } else {
            Channel.isVideo(newsItem.channel);
            Analytics.track(params);
        }
    }


    @Override
    public final void updatePlayTime() {
        // For example, with playStartTime 10000, a pause beginning at 20000 that is still active,
        // and now at 25000, pausedDuration grows by 5000, and the span is 25000 − 10000 − 5000 =
        // 10000 ms, sent as "10".
        if (paused) {
            // Adds the time since pauseStartTime to the paused total while paused.
            pausedDuration += (System.currentTimeMillis() - pauseStartTime);
        }

        // If playback never started, this is 0, and reportPlayTime drops it as shorter than 100
        // ms.
        long duration = playStartTime > 0 ? System.currentTimeMillis() - playStartTime - pausedDuration : 0;
        reportPlayTime(duration);
    }

    @Override
    public final void startPlayback() {
        // The player is built once per page, and later calls only resume it.
        if (webView == null) {
            String videoId = newsItem == null ? "" : newsItem.videoId;
            // State 6 sets bits 2 and 4: the thumbnail and loading layer are shown, and the start
            // button and end panel are hidden.
            setPlayerState(6);
            if (webView != null) {
                releaseWebView();
            }
            FrameLayout webContainer = findView(R.id.fl_youtube_layout);
            webView = new YoutubeWebView(getActivity());
            VideoListener videoListener = new VideoListener();
            webView.setVideoLoadListener(videoListener);
            webView.setVideoPlayListener(videoListener);
            if (!TextUtils.isEmpty(videoId)) {
                webView.videoId = videoId;
            }
            // The chrome client is also stored on webView.chromeClient, so releaseWebView can
            // leave fullscreen through it.
            webView.setWebChromeClient(webView.chromeClient = webView.new VideoWebChromeClient());
            webView.setWebViewClient(webView.new YoutubeWebViewClient(webView.videoId));
            webView.loadUrl(String.format("http://www.youtube.com/embed/%s", videoId));

            webContainer.addView(webView);
        }
        //Resume videoplayer
        webView.resumeTimers();
        webView.onResume();

        //如果之前用户已经点击播放,则继续播放
        if (playOnResume && canAutoPlay()) {
            webView.loadUrl("javascript:playVideo()");
            if (webView.videoPlayListener != null) {
                webView.handleVideoStatus(3);
            }
        }
    }

    // bit 1: start button, bit 2: thumbnail, bit 4: loading, bit 8: end panel
    public final void setPlayerState(int state_start_bit) {
        // Each bit shows or hides exactly one layer, and any nonzero state makes the thumbnail
        // layout visible. For example, 8 shows only the end panel.
        if (rootView == null) return;

        if (state_start_bit == DEFAULT_STATE) {
            findView(R.id.rl_youtube_thumbnail_layout).setVisibility(View.GONE);
            return;
        }

        findView(R.id.fl_video_start).setVisibility((state_start_bit & 1) > 0 ? View.VISIBLE : View.GONE);
        findView(R.id.img_youtube_thumbnail).setVisibility((state_start_bit & 2) > 0 ? View.VISIBLE : View.GONE);
        findView(R.id.rl_video_loading).setVisibility((state_start_bit & 4) > 0 ? View.VISIBLE : View.GONE);
        findView(R.id.player_end_panel).setVisibility((state_start_bit & 8) > 0 ? View.VISIBLE : View.GONE);
        findView(R.id.rl_youtube_thumbnail_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void resetPlayback() {
        // Returns to the start-button state and destroys the player. It also clears every timing
        // field, so the next start counts from zero.
        setPlayerState(3);
        releaseWebView();
        playOnResume = false;
        paused = false;
        pausedDuration = 0;
        playStartTime = 0;
    }


    /**
     * Leaves fullscreen first, so the custom view is dismissed while the player still exists. It
     * then stops scripts and loading, detaches the view from its container and destroys it.
     * Nulling the field makes startPlayback build a fresh player.
     */
    public final void releaseWebView() {
        if (webView == null) return;


        if (webView.chromeClient != null && webView.fullscreen) {
            webView.chromeClient.customViewCallback.onCustomViewHidden();
            webView.chromeClient.exitFullscreen2();
        }
        playOnResume = false;
        FrameLayout webContainer = findView(R.id.fl_youtube_layout);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.stopLoading();
        // This removes every child of the container, not only the web view.
        webContainer.removeAllViews();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_video_youtube_detail;
    }

    /**
     * After the player page failed to load: back to the thumbnail and start button, so the next
     * start loads a new page. Posted, since it runs from the failed page's own client.
     */
    public final void showErrorView() {
        if (rootView != null) {
            rootView.post(this::resetPlayback);
        }
    }

    /**
     * An override point that lets a subclass stop startPlayback from issuing playVideo().
     */
    public boolean canAutoPlay() {
        return true;
    }

    public interface PlayerCallback {
    }


    /**
     * A single object receives both load and play callbacks from the web view, and its fields
     * track state across them.
     */
    public final class VideoListener implements YoutubeWebView.VideoLoadListener, YoutubeWebView.VideoPlayListener {
        /**
         * Refers to the enclosing fragment instance.
         */
        public final AppYoutubeVideoDetailFragment fragment = AppYoutubeVideoDetailFragment.this;
        /** Set until the first "playing" report after a load. */
        public boolean startPending = true;
        /** Set while the page is muted because autoplay is not allowed. */
        public boolean muted;
        public boolean enabled = true;
        public boolean failed = false;
    }
}
