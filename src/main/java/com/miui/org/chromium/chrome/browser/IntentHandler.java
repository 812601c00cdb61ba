/*
 * Search actions go to onWebSearch with the "query" extra. Every other action counts as a page
 * request and goes to onOpenUrl when the intent carries a data URI. With it go the referrer, the
 * headers joined from a Bundle extra, the optional tab id and the open type chosen by getOpenType.
 * The constructor also writes the browser window's component into the static browserComponent, so
 * the handler made last decides its value. handleIntent filters nothing itself, which is why
 * callers run shouldIgnoreIntent first.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Turns the intents that reach the browser window (VIEW of a URL, SEARCH and WEB_SEARCH) into
 * calls on the window's SearchListener: a URL with the way to open it, or a search query.
 */
public final class IntentHandler {
    /**
     * Names the sending app's package; its value becomes appId, which decides between new, reused
     * and current tabs.
     */
    private static final String EXTRA_APPLICATION_ID = "com.android.browser.application_id";
    /**
     * Bundle extra with one entry per request header, read by getHeaders.
     */
    private static final String EXTRA_HEADERS = "com.android.browser.headers";
    /**
     * Boolean extra that forces NEW_TAB even for a sender that names itself.
     */
    private static final String EXTRA_CREATE_NEW_TAB = "create_new_tab";
    /**
     * Boolean extra checked first in getOpenType, so it wins over both a tab id and an app id.
     */
    private static final String EXTRA_OPEN_NEW_INCOGNITO_TAB = "com.google.android.apps.chrome.EXTRA_OPEN_NEW_INCOGNITO_TAB";
    /** Int extra: id of the tab to show instead of opening the URL. */
    private static final String EXTRA_BRING_TAB_TO_FRONT = "BRING_TAB_TO_FRONT";

    /** The browser window's component, set when the window's handler is made. */
    public static ComponentName browserComponent;

    public final SearchListener listener;
    /**
     * This app's own package; an intent whose app id equals it opens in the current tab.
     */
    public final String packageName;

    /** How a URL from an intent is to be opened; the window switches on the ordinal. */
    public enum SearchResult {
        /**
         * Chosen when the intent names no app id or asks for a new tab.
         */
        NEW_TAB,
        REUSE_URL_TAB,
        /** Reuse the tab that the sending app opened before, else a new tab. */
        REUSE_APP_TAB,
        /**
         * Chosen when the app id is this app's own package and no new tab is asked for.
         */
        CURRENT_TAB,
        /**
         * Chosen whenever a tab id extra other than -1 is present and incognito is not asked for.
         */
        BRING_TAB_TO_FRONT,
        NEW_INCOGNITO_TAB
    }

    /** Receives what the intents ask for. */
    public interface SearchListener {
        /** appId is the sending app's package, or null. */
        void onWebSearch(String query, String appId);

        /**
         * tabId is -1 when no tab is to be brought forward; intent is the intent exactly as
         * received.
         */
        void onOpenUrl(String url, String referrer, String headers, SearchResult openType, String appId,
                int tabId, Intent intent);
    }

    public IntentHandler(SearchListener listener, String packageName) {
        this.listener = listener;
        this.packageName = packageName;
        browserComponent = new ComponentName(packageName, ChromeTabbedActivity.class.getName());
    }

    /** Returns whether the intent asked for a page or a search and was passed on. */
    public boolean handleIntent(ChromeActivity activity, Intent intent) {
        String action = intent.getAction();
        // Read before the branch so that both the search path and the URL path pass the sender on.
        String appId = intent.getStringExtra(EXTRA_APPLICATION_ID);
        // Both search actions take their text from the "query" extra; an empty or missing query is
        // refused rather than starting a blank search.
        if (Intent.ACTION_SEARCH.equals(action) || Intent.ACTION_WEB_SEARCH.equals(action)) {
            String query = intent.getStringExtra("query");
            if (TextUtils.isEmpty(query)) {
                return false;
            }
            listener.onWebSearch(query, appId);
            return true;
        }
        // Any other action, including MAIN with no data, needs a data URI. Without one nothing is
        // passed on and the method returns false.
        String url = intent.getDataString();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // -1 marks that no tab was asked for; getOpenType reads the same value.
        int tabId = intent.getIntExtra(EXTRA_BRING_TAB_TO_FRONT, -1);
        listener.onOpenUrl(url, getReferrer(intent), getHeaders(intent), getOpenType(intent, appId, tabId),
                appId, tabId, intent);
        return true;
    }

    /**
     * Intents whose extras cannot be read, and javascript: URLs (they would run in the page shown),
     * are ignored.
     */
    public boolean shouldIgnoreIntent(ChromeActivity activity, Intent intent) {
        if (intent == null) {
            return true;
        }
        String appId;
        try {
            // Reading one extra unparcels the whole extras Bundle. A sender's extras that cannot
            // be read therefore fail here, inside the try, and the intent is ignored.
            appId = intent.getStringExtra(EXTRA_APPLICATION_ID);
        } catch (RuntimeException e) {
            return true;
        }
        Uri data = intent.getData();
        // The scheme is compared ignoring case, so JavaScript: and JAVASCRIPT: URLs are ignored as
        // well. An intent with no data is not ignored here.
        return data != null && "javascript".equalsIgnoreCase(data.getScheme());
    }

    /** The check ChromeTabbedActivity makes before it handles its launch intent: shouldIgnoreIntent. */
    public boolean isWebIntent(ChromeActivity activity, Intent intent) {
        return shouldIgnoreIntent(activity, intent);
    }

    /**
     * The order of the checks decides: incognito flag, then tab id, then sender. For example, app
     * id "com.example.app" without create_new_tab gives REUSE_APP_TAB; the same id with
     * create_new_tab true gives NEW_TAB; this app's own package gives CURRENT_TAB.
     */
    private SearchResult getOpenType(Intent intent, String appId, int tabId) {
        if (intent.getBooleanExtra(EXTRA_OPEN_NEW_INCOGNITO_TAB, false)) {
            return SearchResult.NEW_INCOGNITO_TAB;
        }
        if (tabId != -1) {
            return SearchResult.BRING_TAB_TO_FRONT;
        }
        // Only a sender that names itself gets its earlier tab reused.
        if (appId == null || intent.getBooleanExtra(EXTRA_CREATE_NEW_TAB, false)) {
            return SearchResult.NEW_TAB;
        }
        return packageName.equals(appId) ? SearchResult.CURRENT_TAB : SearchResult.REUSE_APP_TAB;
    }

    private static String getReferrer(Intent intent) {
        // The Uri referrer extra is preferred; only when it is absent is the referrer-name string
        // extra used, and that may itself be null.
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        return referrer != null ? referrer.toString() : intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
    }

    /** Extra request headers, one "Name: value" per line, or null when there are none. */
    private static String getHeaders(Intent intent) {
        Bundle bundle = intent.getBundleExtra(EXTRA_HEADERS);
        if (bundle == null || bundle.isEmpty()) {
            return null;
        }
        // Entries are joined with CRLF and nothing goes before the first. For example,
        // {Accept-Language: de, DNT: 1} gives "Accept-Language: de\r\nDNT: 1", in whatever order
        // the Bundle yields its keys.
        StringBuilder headers = new StringBuilder();
        for (String name : bundle.keySet()) {
            if (headers.length() > 0) {
                headers.append("\r\n");
            }
            headers.append(name).append(": ").append(bundle.getString(name));
        }
        return headers.toString();
    }
}
