/*
 * Drives reading mode with two WebViews: readerView shows the reader page and answers its script
 * through the "controller" interface, while a hidden webView loads the source pages. When the
 * reader page finishes loading, ReaderLoadClient either shows preset content or loads the URL into
 * the hidden view. There, ReaderPageViewClient injects the extraction script, which calls back
 * through the "readmode" bridge. showPage then pushes the escaped title and content into
 * readerView and stores the next page URL in pendingUrl. When the reader script calls
 * queryNextPage, nextPageLoader loads that URL or, if there is none, appends the closing page, and
 * the cycle repeats.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Analytics;
import unnamed.HistoryRecorder;
import unnamed.KeyFormatter;
import unnamed.MainThreadPoster;
import unnamed.PrefsHolder;
import unnamed.ReadModeScriptInjector;
import unnamed.ReadPage;
import unnamed.ReadPageHistory;
import unnamed.WebViewFactory;

public final class ReadModeController {

    /**
     * When true, the page-finished handler, nextPageLoader and the data bridge return without
     * acting.
     */
    public boolean destroyed;
    public BrowserWebView webView;
    public ReadModeHost host;
    public ReadPageHistory pageHistory;
    /**
     * Last page number reported by the reader script; starting at 0 means the first report of page
     * 1 still notifies listeners.
     */
    public int pageIndex = 0;
    public ArrayList<PageChangeListener> pageChangeListeners;
    /**
     * Next page URL from the latest showPage call; null or empty means no more pages, and
     * nextPageLoader then appends the closing page.
     */
    public String pendingUrl;
    public ReaderBrowserWebView readerView;
    public String url;
    public String content;
    public WebViewFactory owner;
    public Context context;
    public String title;
    public TextSize textSize;
    public boolean privateMode;
    /**
     * Raw title of the previous page, used to skip setTitle when a page repeats its title.
     */
    public String lastTitle;
    /**
     * Counts showPage calls, so the first page shown is not added to pageHistory.
     */
    public int navCount;
    public String loadingText;

    public ReadModeController(WebViewFactory owner, final Context context,
            final TextSize textSize) {
        super();
        this.owner = owner;
        this.context = context;
        this.privateMode = false;
        this.textSize = textSize;
        this.pageHistory = new ReadPageHistory();
        // Fetched once here and served to the reader script through getLoadingText.
        this.loadingText = this.context.getResources()
                .getString(2131821413);
        // start with reader view
        this.readerView = new ReaderBrowserWebView(this.context);
        // Returns true for every URL load, so links in the reader page never navigate away; its
        // onPageFinished starts the first source load.
        this.readerView.setWebViewClient(new ReaderLoadClient());
        this.readerView.setWebChromeClient(new ReaderProgressClient());
        ReadModeJsInterface RMJI = new ReadModeJsInterface();
        // The reader script reaches ReadModeJsInterface under the name "controller".
        readerView.addJavascriptInterface(RMJI, "controller");
        // WebView timers are shared by the whole process, so they are resumed here to let the
        // reader script's JavaScript timers run.
        readerView.resumeTimers();

    }

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * Turns the text size into the lowercase name the reader script expects; NORMAL and any value
     * not listed give "normal".
     */
    public static String textSizeName(TextSize textSize) {
        switch (textSize) {
            case LARGEST:
                return "largest";
            case LARGER:
                return "larger";
            case SMALLER:
                return "smaller";
            case SMALLEST:
                return "smallest";
            default:
                return "normal";
        }
    }

    /**
     * Builds one script that sets the content through appendPage and setContent, and adds setTitle
     * only when the title changed. For example, titles "Ch 1" then "ch 1" compare equal ignoring
     * case, so the second page keeps the old heading. navCount and pendingUrl are updated even
     * when readerView is gone.
     */
    public static void showPage(final ReadModeController rmc, String title,
                                String content, String url, String nextPage) {
        rmc.navCount = rmc.navCount + 1;
        rmc.pendingUrl = nextPage;
        if (rmc.readerView != null && !rmc.readerView.destroyed) {
            String jsFormattedTitle = TextUtils.isEmpty(title) ? ""
                    : escapeJs(title);
            if (jsFormattedTitle != null && jsFormattedTitle
                    .equalsIgnoreCase(rmc.lastTitle)) {
                jsFormattedTitle = null;
            }
            rmc.lastTitle = title;
            String someFucking = "";
            String jsFormattedContent = TextUtils.isEmpty(content)
                    ? someFucking : escapeJs(content);
            // Content is placed inside a single-quoted JavaScript literal, which is why escapeJs
            // must escape quotes, backslashes and line breaks.
            String js = KeyFormatter.concat("var contentHTML='",
                    jsFormattedContent, "';appendPage();setContent(contentHTML);");

            if (jsFormattedTitle != null) {
                js += "var titleHTML='" + jsFormattedTitle + "';setTitle(titleHTML);";
            }
            // Pages from the second one on are recorded with their raw title and URL for
            // updateCurrentReadPage to look up.
            if (rmc.navCount > 1) {
                rmc.pageHistory.pages
                        .add(new ReadPage(title, url));
            }
            Analytics.evaluateJs(rmc.readerView, js, null);
            // With no next page, hideLoading lets the reader script stop showing its loading
            // indicator.
            if (nextPage == null || nextPage.isEmpty()) {
                Analytics.evaluateJs(rmc.readerView,
                        "hideLoading();", null);

            }
        }
    }

    /**
     * Backslashes are doubled first, so the backslashes added for quotes and control characters
     * are not doubled again. For example, it's becomes it\'s, and a\b becomes a\\b.
     */
    public static String escapeJs(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                .replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * Builds the hidden source view with the same settings as ReaderBrowserWebView, honouring
     * privateMode, and exposes ReadModeDataBridge as "readmode". Zoom buttons show only on devices
     * without multitouch.
     */
    public final void createWebView(){
        BrowserWebView view = new BrowserWebView(owner.context, privateMode);
        view.getSettings().setDatabaseEnabled(true);
        String databasePath = owner.context.getDir("database", Context.MODE_PRIVATE).getPath();
        view.getSettings().setDatabasePath(databasePath);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setJavaScriptEnabled(true);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setScrollbarFadingEnabled(true);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        view.setMapTrackballToArrowKeys(false);
        view.getSettings().setBuiltInZoomControls(true);
        PackageManager packageManager = owner.context.getPackageManager();
        boolean supportsMultiTouch = packageManager
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                || packageManager.hasSystemFeature(
                        PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
        view.getSettings().setDisplayZoomControls(!supportsMultiTouch);
        PrefsHolder.Holder.instance.applyToWebView(view);
        webView = view;
        webView.setWebViewClient(new ReaderPageViewClient());
        webView.setWebChromeClient(new ReadModeChromeClient());
        webView.addJavascriptInterface(new ReadModeDataBridge(),
                "readmode");
    }

    public final class ReaderPageViewClient extends WebViewClient {
        public boolean pageFinishedOnce = false;

        @Override
        public final void doUpdateVisitedHistory(WebView wv,
                String originUrl,
                boolean isReload) {
        	// Pages loaded in private mode are never written to history.
        	if (privateMode){
        		return;
        	}
            String webUrl = wv.getOriginalUrl();
            // Skips empty URLs and any URL starting with "about:" in any case, such as
            // "ABOUT:blank".
            if (TextUtils.isEmpty(webUrl) || webUrl
                    .regionMatches(true, 0, "about:", 0, 6)) {
                return;
            }
            // Creates the shared recorder the first time it is needed.
            if (HistoryRecorder.instance == null) {
                HistoryRecorder.instance = new HistoryRecorder(context);
            }
            HistoryRecorder.HistoryWriter historyWriter = HistoryRecorder
                    .instance.writer;
            historyWriter.entries.add(
                    new HistoryRecorder.HistoryEntry(100,
                            webUrl));

        }

        @Override
        public final void onPageStarted(WebView webView, String url,
                Bitmap icon) {
            super.onPageStarted(webView, url, icon);
            // Clears the flag so the next page load gets the script injected again.
            pageFinishedOnce = false;
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (destroyed) {
                return;
            }
            // onPageFinished can fire more than once for one load; the flag keeps injection to
            // once until the next onPageStarted.
            if (!pageFinishedOnce) {
                pageFinishedOnce = true;
                ReadModeScriptInjector.inject(ReadModeController.this.webView);
            }
        }
    }

    /**
     * Runs on the UI thread after the reader script asks for more content through queryNextPage.
     */
    public final class nextPageLoader implements Runnable {
        @Override public final void run() {
            if (destroyed){
                return;
            }
            if (TextUtils.isEmpty(pendingUrl) && readerView != null){
                String js = KeyFormatter.concat("var contentHTML='",
                        context.getResources().getString(2131821414), "';appendLastPage(contentHTML)");
                Analytics.evaluateJs(readerView, js, null);
            }else{
                // The hidden view is created only when a page actually has to be loaded.
                if (webView == null){
                    createWebView();
                    if (webView == null){
                        return;
                    }
                }
                webView.loadUrl(pendingUrl);
            }
        }
    }

    public final class ReadModeChromeClient extends WebChromeClient {

        @Override public final void onProgressChanged(WebView view,
                int newProgress) {
        }
    }
    
    public final class ReaderLoadClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view,
                String url) {
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Without preset content, the source URL is loaded into the hidden view so the
            // injected script can extract it; with preset content, the page is shown directly.
            if (TextUtils.isEmpty(ReadModeController.this.content)) {
                if (webView == null){
                    createWebView();
                    if (webView == null){
                        return;
                    }
                }
                webView.loadUrl(ReadModeController.this.url);
            } else {
                showPage(ReadModeController.this, ReadModeController.this.title,
                         ReadModeController.this.content,
                         ReadModeController.this.url, ReadModeController.this.pendingUrl);
            }
        }
    }

    public interface PageChangeListener {
        void onPageChanged(String paramString);
    }

    public interface ReadModeHost {
    }

    /**
     * Receives extracted data from the injected script, which runs off the UI thread, so it posts
     * showPage to the main thread. The hidden view's current URL is recorded as the page URL.
     */
    public final class ReadModeDataBridge {
        @JavascriptInterface
        public void onReadModeDataReady(final String title,
                                        final String content, final String nextPage) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    if (destroyed || webView == null){
                        return;
                    }
                    showPage(ReadModeController.this, title,
                             content, webView.getUrl(), nextPage);
                }
            });
        }
    }
    
    public final class ReadModeJsInterface {
        @JavascriptInterface public String getLoadingText() {
            return ReadModeController.this.loadingText;
        }

        /**
         * Returns text rather than a boolean, matching what the reader script reads.
         */
        @JavascriptInterface public String getIsNightMode() {
            return PrefsHolder.Holder.instance.isNightMode()
                    ? "true" : "false";
        }

    	@JavascriptInterface public String getTextSize() {
    		return textSizeName(textSize);
    	}

        /**
         * Hops to the UI thread because WebView loads must run there; context must be an Activity
         * for the cast.
         */
        @JavascriptInterface
        public void queryNextPage() {
            ((Activity) context).runOnUiThread(
                    new nextPageLoader());
        }

        @JavascriptInterface public void log(String message) {
            Log.d("com.miui.org.chromium.chrome.browser.readmode.c",
                  "ReadingJsInterface: " + message);
        }

        /**
         *
         * @param pageToShow 页码
         */
        @JavascriptInterface public void updateCurrentReadPage(
                String pageToShow) {

            // A null argument counts as page 1. Listeners fire only when the page differs from
            // pageIndex. For example, with pageIndex 0, a report of "2" sets pageIndex to 2 and
            // passes page 2's stored title to each listener.
            int page;
            if (pageToShow != null){
                page = Integer.parseInt(pageToShow);
            }else{
                page = 1;
            }
            if (page != pageIndex) {
                pageIndex = page;
                ReadPage pageHistoryItem = pageHistory.getPage(page);
                String currentPageTitle = pageHistoryItem.title;
                if (pageChangeListeners != null) {
                    Iterator it = pageChangeListeners
                            .iterator();
                    while (it.hasNext()) {
                        ((PageChangeListener) it.next())
                                .onPageChanged(currentPageTitle);
                    }
                }
            }
        }

        @JavascriptInterface
        public void pageUp() {
            ((Activity) context).runOnUiThread(
                    new Runnable() {
                        @Override public final void run() {
                            if (readerView != null){
                                // pageUp(false) scrolls one page up instead of jumping to the top.
                                readerView.pageUp(false);
                            }
                            // Paging restores the host activity's bottom bar and closes any open
                            // menu.
                            if (host != null) {
                                ((ReadModeActivity)host).bottomBar.restoreBar();
                                AbsMiuiMenuLayout.dismissActive(true);
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void pageDown() {
            ((Activity) context).runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (readerView != null){
                                // pageDown(false) scrolls one page down instead of jumping to the
                                // bottom.
                                readerView.pageDown(false);
                            }
                            if (host != null) {
                                ((ReadModeActivity)host).bottomBar.restoreBar();
                                AbsMiuiMenuLayout.dismissActive(true);
                            }
                        }
                    });
        }
    }

    public final class ReaderProgressClient extends WebChromeClient {
        @Override public final void onProgressChanged(WebView view, int newProgress){
        }
    }
    
}
