/*
 * Reads a tweet video card's video from the Open Graph tags of the card page.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;

/**
 * The video card page of a tweet: its Open Graph video.
 */
public final class TwitterCardExtractor extends VideoExtractor {
    public TwitterCardExtractor() {
        super("https?://(?:www\\.)?twitter\\.com/i/(?:cards/tfw/v1|videos(?:/tweet)?)/(\\d+)");
    }

    @Override
    public final JSDownloaderInfo extract(String url) throws Exception {
        // A URL that does not match returns null without any request; a failed download throws
        // IOException from fetch.
        return urlPattern.matcher(url).find() ? fromOpenGraph(fetch(url)) : null;
    }
}
