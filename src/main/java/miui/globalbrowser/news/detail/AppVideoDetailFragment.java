/*
 * Adds playback control to the base detail page through hooks that subclasses implement:
 * startPlayback, pausePlayback, resetPlayback and updatePlayTime. Playback starts when the page is
 * resumed while visible, or becomes visible while resumed, but only if the network is connected.
 * Leaving the page reports a leave event and the play time, and hiding it also cancels the delayed
 * task, rewinds the end-panel countdown to 3 and resets the player.
 */
package miui.globalbrowser.news.detail;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import miui.globalbrowser.news.view.DetailPlayerEndView;

import unnamed.Analytics;
import unnamed.AppChannel;
import unnamed.Channel;
import unnamed.CommonHelper;
import unnamed.FeedItem;
import unnamed.Logger;
import unnamed.NetworkUtils;

public abstract class AppVideoDetailFragment extends AppBaseDetailFragment {


    /**
     * End-of-playback panel; its pending message 1001 is cancelled and its countdown set to 3 whenever
     * the page is hidden or destroyed.
     */
    public DetailPlayerEndView playerEndView;

    @Override
    public void onResume() {
        super.onResume();
        //网络正常 and 上次列表选中的，自动播放
        if (userVisible && NetworkUtils.isNetworkConnected(Logger.appContext)) {
            startPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop the end view's pending messages
        if (playerEndView != null) {
            playerEndView.countdownHandler.removeMessages(1001);
            playerEndView.remainingSeconds = 3;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused on every pause, whether or not the page is visible.
        pausePlayback();
    }

    public abstract void pausePlayback();

    @Override
    public final void onStop() {
        super.onStop();
        // Only the visible page reports here. A page that was already hidden reported when
        // setUserVisibleHint(false) ran.
        if (userVisible) {
            reportPlayEvent("detail_video_play_leave");
            updatePlayTime();
        }

    }

    public void reportPlayEvent(String action) {
        if (newsItem == null) return;
        Map<String, String> params = new HashMap<>();
        // display_style is the fixed value "4", and videoid is extracted from the item URL.
        params.put("display_style", String.valueOf(4));
        params.put("play_type", FeedItem.playTypes.getPlayType(newsItem.playType));
        params.put("channel", AppChannel.getInstance().getChannelPrefix() + "_" + newsItem.channel);
        params.put("action", "detail_video_play_leave");
        params.put("newsfeed_type", newsItem.newsfeedType);
        params.put("videoid", CommonHelper.extractYoutubeVideoId(newsItem.url));

        Channel.isVideo(newsItem.channel);
        Analytics.track(params);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the page becomes visible before it is resumed, nothing starts here. onResume starts
        // playback later, because userVisible is already set by the base class.
        if (isVisibleToUser && resumed) {
            if (NetworkUtils.isNetworkConnected(Logger.appContext)) {
                startPlayback();
            }
        } else if (!isVisibleToUser) {
            // Reports only while resumed. A page that was stopped while visible already reported
            // in onStop, and onPause had cleared resumed before that.
            if (resumed) {
                reportPlayEvent("detail_video_play_leave");
                updatePlayTime();
                if (rootView != null && delayedTask != null) {
                    rootView.removeCallbacks(delayedTask);
                }
            }

            if (playerEndView != null) {
                playerEndView.countdownHandler.removeMessages(1001);
                playerEndView.remainingSeconds = 3;
            }

            // The player is reset on every hide, whether or not the page was resumed.
            resetPlayback();
        }
    }

    public abstract void updatePlayTime();

    public abstract void startPlayback();

    public abstract void resetPlayback();

    /**
     * Spans under 100 ms are dropped, and the rest are sent in whole seconds. For example, 4500 ms
     * is sent as "4", and 800 ms passes the filter but is sent as "0".
     */
    public final void reportPlayTime(long playTime) {
        if (newsItem == null) return;

        if (playTime < 100) {
            return;
        }
        final String action = Channel.isVideo(newsItem.channel) ?
                "tab_video_play_time_duration" : "video_play_time_duration";

        Map<String, String> params = new HashMap<>();
        params.put("play_type", FeedItem.playTypes.getPlayType(newsItem.playType));
        params.put("inline_play", "no");
        params.put("display_style", String.valueOf(4));
        params.put("channel", AppChannel.getInstance().getChannelPrefix() + "_" + newsItem.channel);
        params.put("play_time", String.valueOf(playTime / 1000));
        params.put("newsfeed_type", newsItem.newsfeedType);
        // Youtube web detail page
        if ("tab_video_play_time_duration".equals(action)) {
            String videoId = CommonHelper.extractYoutubeVideoId(newsItem.url);
            if (!TextUtils.isEmpty(videoId)) {
                params.put("videoid", videoId);
            }
        }
        Analytics.track(params);
    }


    @Override
    public final long getDelayMillis() {
        // Overrides the base delay of 3000 ms, so the delayed task fires 5 s after the page
        // becomes visible.
        return 5000;
    }
}
