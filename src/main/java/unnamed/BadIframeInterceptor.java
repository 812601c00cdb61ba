/*
 * One static check decides whether a jump from pageUrl to targetUrl may go ahead. It answers true
 * when interception is off or some entry matches, and false otherwise, including when no list is
 * stored.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stops pages (mostly their ad frames) from jumping to apps through intent: links the user did
 * not ask for. The whitelist "pref_iframe_hijack_white_list" comes with the remote config: a
 * comma-separated list whose entries are host suffixes of pages allowed to jump, or prefixes of
 * allowed targets.
 */
public final class BadIframeInterceptor {
    /** Interception is on; the config sets it again when the whitelist changes. */
    public static volatile boolean enabled = true;

    public static boolean isWhitelisted(String pageUrl, String targetUrl) {
        if (!enabled) {
            return true;
        }
        String list = AppPrefs.prefs.getString("pref_iframe_hijack_white_list", null);
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        // A null pageUrl, or one without a host, leaves only the target-prefix test.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        for (String entry : list.split(",")) {
            // Trimming lets "a.com, b.com" match. Blank entries from ",," are skipped, because an
            // empty prefix would match every target.
            entry = entry.trim();
            if (entry.isEmpty()) {
                continue;
            }
            if ((host != null && UrlRegistry.isHostOrSubdomain(host, entry))
                    || (targetUrl != null && targetUrl.startsWith(entry))) {
                return true;
            }
        }
        return false;
    }
}
