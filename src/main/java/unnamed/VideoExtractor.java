/*
 * Base of the URL-matched media extractors. A subclass supplies the regex and extract, while the
 * static helpers download a page as text, read meta tags by regex and build a video info from Open
 * Graph tags. TwitterCardExtractor chains them: fetch, then fromOpenGraph.
 */
package unnamed;

import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the downloadable media of the pages whose URL matches urlPattern.
 */
public abstract class VideoExtractor {
    public final Pattern urlPattern;

    public VideoExtractor(String urlRegex) {
        // Compiled once per instance; the subclasses match with find(), so the pattern may match
        // anywhere in the URL.
        this.urlPattern = Pattern.compile(urlRegex);
    }

    /** The media of the page at url, or null when there is none. */
    public abstract JSDownloaderInfo extract(String url) throws Exception;

    /** Body of a GET of url as text. */
    public static String fetch(String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!HttpDownloader.download(new DownloadRequest.Builder(url).build(), out)) {
            throw new IOException("cannot load " + url);
        }
        // The bytes are decoded as UTF-8, whatever charset the page declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Content of the page's &lt;meta property="..."&gt; (or name="..."), or null. */
    public static String meta(String html, String property) {
        // Pattern.quote makes the dots and colons of names like og:video:url literal. This first
        // pattern wants the name before content, e.g. <meta property="og:title" content="A &amp;
        // B"> gives "A & B".
        Matcher m = Pattern.compile("<meta[^>]+(?:property|name)=[\"']" + Pattern.quote(property)
                + "[\"'][^>]*content=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        if (m.find()) {
            return m.group(1).replace("&amp;", "&");
        }
        // The second pattern covers content written before the name. Both need a non-empty value
        // without quote marks, and only &amp; is unescaped.
        m = Pattern.compile("<meta[^>]+content=[\"']([^\"']+)[\"'][^>]*(?:property|name)=[\"']"
                + Pattern.quote(property) + "[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? m.group(1).replace("&amp;", "&") : null;
    }

    /** A "video" info from the page's Open Graph video, title and image, or null without a video. */
    public static JSDownloaderInfo fromOpenGraph(String html) {
        // Tries og:video:secure_url, then og:video:url, then og:video; an empty value counts as
        // missing.
        String video = meta(html, "og:video:secure_url");
        if (TextUtils.isEmpty(video)) {
            video = meta(html, "og:video:url");
        }
        if (TextUtils.isEmpty(video)) {
            video = meta(html, "og:video");
        }
        if (TextUtils.isEmpty(video)) {
            return null;
        }
        JSDownloaderInfo info = new JSDownloaderInfo("video", video);
        // Title, image and type may each be null when their tag is absent.
        info.title = meta(html, "og:title");
        info.thumbnail = meta(html, "og:image");
        info.mimeType = meta(html, "og:video:type");
        return info;
    }
}
