/*
 * Mutable result object. The two-argument constructor sets type and url, the code that builds the
 * object fills the other fields and the extras map, and isEmpty looks only at the url.
 */
package com.miui.org.chromium.chrome.browser.jsdownloader;

import java.util.HashMap;

/**
 * What an extractor found for a page: a media URL with its title and cover picture ("video"), or
 * a URL to resolve further ("url_transparent", with the "process" extra set to "true" and
 * "ie_key" naming the extractor to use). An empty info means nothing was found.
 */
public final class JSDownloaderInfo {
    public String type;
    public String url;
    public String title;
    public String thumbnail;
    public String mimeType;
    /**
     * The map is made once per object and never replaced, and getExtra gives null for an absent
     * key.
     */
    public final HashMap<String, String> extras = new HashMap<>();

    public JSDownloaderInfo() {
    }

    public JSDownloaderInfo(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public boolean isEmpty() {
        // Null and the empty string both count as empty, whatever type and title hold.
        return url == null || url.isEmpty();
    }
}
