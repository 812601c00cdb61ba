/*
 * Lazily created singleton that holds references to the history, quick-link and
 * websites-and-bookmarks suggestion views. It also has a static mapping from suggestion type and
 * subtype strings to view type ids.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.text.TextUtils;

public final class SuggestionRouter  {
    public static SuggestionRouter instance;
    public SuggestionViewHistory historyView;
    public SuggestionViewQuickLink quickLinkView;
    public SuggestionViewWebsitesAndBookmarks websitesAndBookmarksView;

    public static SuggestionRouter getInstance() {
        if (instance == null) {
            instance = new SuggestionRouter();
        }
        return instance;
    }

    // Maps a suggestion type and subtype to a view type id; 0 when nothing matches.
    public static int getSuggestionType(String type, String subtype)  {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        // Exact type matches are tested first, so a type such as "history" gives its id whatever
        // the subtype is. All comparisons are case-sensitive.
        if (type.equals("clearrecord")) {
            return 2;
        }
        if (type.equals("urloperation")) {
            return 6;
        }
        if (type.equals("history")) {
            return 9;
        }
        if (type.equals("quicklink")) {
            return 10;
        }
        if (type.equals("websites_and_bookmarks")) {
            return 11;
        }
        // From here on the subtype can decide too. Type "web" with subtype "nav" gives 4, and
        // because "nav" is tested before "official", type "official" with subtype "nav" also gives
        // 4. A null subtype is safe, since the constant is the receiver.
        if (type.equals("nav") || "nav".equals(subtype)) {
            return 4;
        }
        // Type "app" needs subtype "spec". Otherwise it falls through to the official check.
        if (type.equals("app") && "spec".equals(subtype)) {
            return 3;
        }
        if (type.equals("official") || "official".equals(subtype)) {
            return 5;
        }
        // An unmatched pair such as "web" with "" gives 0, the same as an empty type.
        return 0;
    }
}
