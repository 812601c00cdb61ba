/*
 * Resolves a page URL to JSDownloaderInfo through a static registry of video extractors keyed by
 * name. resolveUrl takes an extractor whose urlPattern finds a match, in HashMap iteration order,
 * and resolveWithExtractor runs it. A result that is marked for processing and typed
 * url_transparent is resolved again, either by the extractor named in ie_key or by URL matching,
 * so the two methods recurse into each other.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;

import java.util.Collection;
import java.util.HashMap;

public final class DownloadInfoResolver {
    public static HashMap<String, VideoExtractor> extractors = new HashMap<>();

    static {
        extractors.put("Dailymotion", new DailymotionExtractor());
        extractors.put("Twitter", new TwitterExtractor());
        extractors.put("TwitterCard", new TwitterCardExtractor());
    }

    public static JSDownloaderInfo resolveWithExtractor(String url, VideoExtractor extractor) {
        JSDownloaderInfo info = null;
        try {
            // Extractor exceptions are printed and treated as no result.
            info = extractor.extract(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A processing result of any type other than url_transparent returns null, not the partial
        // info.
        if (info != null && "true".equals(info.getExtra("process"))) {
            JSDownloaderInfo resolved = null;
            if ("url_transparent".equals(info.getType())) {
                String ieKey = info.getExtra("ie_key");
                VideoExtractor targetExtractor = extractors.get(ieKey);
                if (targetExtractor != null) {
                    resolved = resolveWithExtractor(info.getUrl(), targetExtractor);
                } else {
                    resolved = resolveUrl(info.getUrl());
                }
            }
            return resolved;
        }
        return info;
    }

    public static JSDownloaderInfo resolveUrl(String url) {
        Collection<VideoExtractor> values = extractors.values();
        for (VideoExtractor extractor : values) {
            if (extractor.urlPattern.matcher(url).find()) {
                return resolveWithExtractor(url, extractor);
            }
        }
        return null;
    }

}
