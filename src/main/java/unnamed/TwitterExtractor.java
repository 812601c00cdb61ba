/*
 * Turns a tweet status URL into a redirect to that tweet's video card URL, without loading
 * anything.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;

import java.util.regex.Matcher;

/**
 * Tweets with a video: resolved through the tweet's video card (TwitterCard).
 */
public final class TwitterExtractor extends VideoExtractor {
    public TwitterExtractor() {
        super("https?://(?:www\\.|m\\.|mobile\\.)?twitter\\.com/(?:i/web|[^/]+)/status/(\\d+)");
    }

    @Override
    public final JSDownloaderInfo extract(String url) {
        Matcher m = urlPattern.matcher(url);
        if (!m.find()) {
            return null;
        }
        // Example: a status URL ending in /status/20 gives group 1 "20" and the card URL ending in
        // /i/videos/tweet/20, which TwitterCardExtractor's pattern matches.
        JSDownloaderInfo info = new JSDownloaderInfo("url_transparent",
                "https://twitter.com/i/videos/tweet/" + m.group(1));
        info.extras.put("process", "true");
        info.extras.put("ie_key", "TwitterCard");
        return info;
    }
}
