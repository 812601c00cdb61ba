/*
 * Plain data for one feed channel, plus static helpers keyed by a channel id string that classify
 * it as video and build report values from it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A channel of the news or video feed: its id, name, the page its feed is read from, the logo of
 * its search header, its type (3 for YouTube, whose items open as videos of the channel) and mode.
 */
public class Channel {
    public String id;
    public String name;
    public String url;
    public String logo;
    public int type;
    public int mode;

    public String getChannelId() {
        return id;
    }

    public String getSearchLogo() {
        return logo;
    }

    /** Scheme and host of the channel's page, e.g. "https://m.youtube.com". */
    public String getBaseUrl() {
        // A null or empty url is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost();
    }

    /** Channels of the video tab have ids starting with "video". */
    public static boolean isVideo(String channelId) {
        // A null id is not a video channel.
        return channelId != null && channelId.startsWith("video");
    }

    /** The channel value that reports carry: the feed name and the channel id. */
    public static String update(String channelId) {
        // E.g. prefix "news" and id "12" give "news_12".
        return AppChannel.getInstance().getChannelPrefix() + "_" + channelId;
    }

    /** The event a failed refresh of the channel is reported under. */
    public static String onLoadError(String channelId) {
        // Any id that does not start with "video" reports refresh_fail.
        return isVideo(channelId) ? "video_refresh_fail" : "refresh_fail";
    }
}
