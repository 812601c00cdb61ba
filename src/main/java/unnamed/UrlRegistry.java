/*
 * Chooses a page's fullscreen mode from its URL fragment, but only for hosts on a whitelist. The
 * lazily created singleton loads the pipe-separated list from preferences in its constructor,
 * falling back to defaultHosts. getFullscreenMode matches the URL host against that list and then
 * reads the _miui_fullscreen fragment parameter, mapping "1" to 2, "2" to 3 and anything else to
 * 1.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class UrlRegistry {
    public static final String[] defaultHosts = {
            "vendor.example", "vendor-group.example"
    };

    public static UrlRegistry instance;
    public String[] hostWhiteList;
    public int hostCount;
    public boolean loadingWhiteList = false;

    public UrlRegistry() {
        loadWhiteList();
    }

    public static UrlRegistry getInstance() {
        if (instance == null) {
            instance = new UrlRegistry();
        }

        return instance;
    }

    /**
     * Suffix match on a dot boundary: "a.vendor.example" matches "vendor.example", but
     * "avendor.example" does not.
     */
    public static boolean isHostOrSubdomain(String host, String entry) {
        // An entry that already starts with '.' matches only subdomains, so ".vendor.example" does
        // not match "vendor.example" itself.
        return host.equals(entry) || host.endsWith(entry.startsWith(".") ? entry : "." + entry);
    }

    /**
     * Returns the default 1 for an empty URL, a host not on the list, a missing or undecodable
     * parameter, or an unrecognised value.
     */
    public final int getFullscreenMode(String url) {
        if (TextUtils.isEmpty(url)) {
            return 1;
        }

        Uri uri = Uri.parse(url);

        boolean needInject = false;
        String requestHost = uri.getHost();
        // While loadingWhiteList is set no host matches, so a reload in progress yields the
        // default.
        if (requestHost != null && !this.loadingWhiteList) {
            for (int i = 0; i < this.hostCount; ++i) {
                if (isHostOrSubdomain(requestHost, this.hostWhiteList[i])) {
                    needInject = true;
                    break;
                }
            }
        }

        if (!needInject) {
            return 1;
        }

        String fragment = uri.getFragment();
        if (fragment == null) {
            return 1;
        }

        // Look up the "_miui_fullscreen" value among the '&'-separated fragment parameters
        String fullscreenStr = null;
        if (!TextUtils.isEmpty(fragment) && fragment.contains("_miui_fullscreen")) {
            int length = fragment.length();
            int start = 0;
            while (true) {
                int ampIndex = fragment.indexOf('&', start);
                int end = ampIndex != -1 ? ampIndex : length;
                int eqIndex = fragment.indexOf('=', start);
                if (eqIndex > end || eqIndex == -1) {
                    eqIndex = end;
                }
                // 16 is the length of "_miui_fullscreen". For example, "a&_miui_fullscreen=1"
                // skips "a", then finds the key at 2 and '=' at 18, which gives the value "1".
                if (eqIndex - start == 16 && fragment.regionMatches(start, "_miui_fullscreen", 0, 16)) {
                    // A bare key with no '=' ends the search with no value.
                    if (eqIndex == end) {
                        break;
                    }
                    String encoded = fragment.substring(eqIndex + 1, end);
                    // A malformed percent escape throws IllegalArgumentException and leaves the
                    // value null.
                    try {
                        fullscreenStr = URLDecoder.decode(encoded, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                if (ampIndex == -1) {
                    break;
                }
                start = ampIndex + 1;
            }
        }

        if (TextUtils.isEmpty(fullscreenStr)) {
            return 1;
        }

        if (fullscreenStr.equals("1")) {
            return 2;
        } else if (fullscreenStr.equals("2")) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * loadingWhiteList stays set while the array and count are replaced, so getFullscreenMode
     * skips matching during a reload.
     */
    public final void loadWhiteList() {
        this.loadingWhiteList = true;
        String rawStr = AppPrefs.prefs.getString("pref_fullscreen_host_white_list", null);
        if (rawStr == null) {
            this.hostWhiteList = defaultHosts;
        } else {
            // A value made only of pipes, such as "|", splits to an empty array and falls back to
            // the defaults, while an empty string gives one empty entry.
            this.hostWhiteList = rawStr.split("\\|");
            if (this.hostWhiteList.length == 0) {
                this.hostWhiteList = defaultHosts;
            }
        }

        this.hostCount = this.hostWhiteList.length;
        this.loadingWhiteList = false;
    }
}
