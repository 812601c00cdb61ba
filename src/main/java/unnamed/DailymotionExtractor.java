/*
 * Matches a Dailymotion video URL, downloads the player metadata for its id and builds download
 * info for the tallest MP4 stream, with the title and the 720 poster when present. A URL that does
 * not match, or metadata with no MP4, yields null, and JSON errors are thrown to the caller.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.regex.Matcher;

/**
 * Dailymotion videos: the player metadata of the video id lists its streams by quality; the
 * highest-quality MP4 is taken.
 */
public final class DailymotionExtractor extends VideoExtractor {
    public DailymotionExtractor() {
        super("https?://(?:www\\.|touch\\.)?dailymotion\\.[a-z]{2,3}/(?:embed/)?video/([^/?_&#]+)");
    }

    @Override
    public final JSDownloaderInfo extract(String url) throws Exception {
        // Group 1 is the video id: for a URL ending in /video/x7abc?autoplay=1 it is x7abc, since
        // the id stops at /, ?, _, & or #.
        Matcher m = urlPattern.matcher(url);
        if (!m.find()) {
            return null;
        }
        JSONObject metadata = new JSONObject(fetch("https://www.dailymotion.com/player/metadata/video/" + m.group(1)));
        JSONObject qualities = metadata.optJSONObject("qualities");
        if (qualities == null) {
            return null;
        }
        String best = null;
        int bestHeight = -1;
        for (Iterator<String> keys = qualities.keys(); keys.hasNext(); ) {
            String key = keys.next();
            int height;
            // Quality keys are parsed as heights, and keys that are not integers are skipped.
            try {
                height = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue;
            }
            JSONArray streams = qualities.getJSONArray(key);
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                // Strict > keeps the first MP4 found at a height; keys 380, 720 and 480, each with
                // an MP4, end with the 720 stream whatever order they come in.
                if ("video/mp4".equals(stream.optString("type")) && height > bestHeight) {
                    best = stream.optString("url");
                    bestHeight = height;
                }
            }
        }
        if (best == null) {
            return null;
        }
        JSDownloaderInfo info = new JSDownloaderInfo("video", best);
        info.title = metadata.optString("title", null);
        info.thumbnail = metadata.optJSONObject("posters") != null
                ? metadata.optJSONObject("posters").optString("720", null) : null;
        info.mimeType = "video/mp4";
        return info;
    }
}
