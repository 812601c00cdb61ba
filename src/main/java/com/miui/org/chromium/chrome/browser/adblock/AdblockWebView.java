/*
 * setWebViewClient always wraps the client it is given in an AdblockClient, so every page callback
 * passes through the blocking first. onPageStarted stores the page URL and zeroes the counts.
 * blockRequest classifies each sub-resource request with resourceType and checks it against
 * AdRuleManager's parser, on the WebView's request thread. onPageFinished runs hideElements, which
 * injects a script that hides the matching elements and adds the number it hid. getTotalBlockCount
 * sums the two counts; the fields that cross threads are volatile.
 */
package com.miui.org.chromium.chrome.browser.adblock;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AdRuleManager;
import unnamed.Logger;

/**
 * WebView that, while ad blocking is on, answers requests matching the ad-block rules with an
 * empty response and hides the page elements the rules name. It counts both for the toolbar's
 * "ads blocked" badge; the counts start again with each page.
 */
public class AdblockWebView extends WebView {

    public final boolean isPrivate;
    /**
     * Volatile because blockRequest reads it off the main thread. Turning it off stops blocking
     * and hiding for the requests and page loads that follow.
     */
    public volatile boolean adblockEnabled;
    /** Logs every blocked request. */
    public boolean debugMode;
    /** Times the renderer of this view was lost. */
    public int rpGoneCount;
    /** True from a renderer loss until the next page starts. */
    public boolean renderProcessGone;
    /**
     * Set in destroy, which hideElements checks so it stops injecting scripts into a destroyed
     * view.
     */
    public boolean destroyed2;
    /** Requests blocked and elements hidden on the current page. */
    public volatile int pendingBlockCount;
    /**
     * Added to from the evaluateJavascript callback with the number of elements the script hid.
     */
    public volatile int pendingHiddenCount;
    /** URL of the current page; requests are matched against it off the main thread. */
    public volatile String pageUrl;

    public AdblockWebView(Context context, boolean isPrivate) {
        super(context);
        this.isPrivate = isPrivate;
    }

    public void setAdblockEnabled(boolean enabled) {
        adblockEnabled = enabled;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public int getRPGoneCount() {
        return rpGoneCount;
    }

    public void setRPGoneCount(int count) {
        rpGoneCount = count;
    }

    public void setRenderProcessGone(boolean gone) {
        renderProcessGone = gone;
    }

    public int getTotalBlockCount() {
        // For example, 5 blocked requests and 3 hidden elements give a badge of 8.
        return pendingBlockCount + pendingHiddenCount;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Every client, the caller's own included, sits behind the ad-block layer; a null client
        // becomes a default one inside AdblockClient.
        super.setWebViewClient(new AdblockClient(client));
    }

    @Override
    public void destroy() {
        // Set before super.destroy so that a later hideElements call sees it.
        destroyed2 = true;
        super.destroy();
    }

    /** Rule type of a sub-resource, as AdblockRulesParser names it. */
    public static String resourceType(WebResourceRequest request) {
        // The order of the tests matters: the X-Requested-With header wins, then the path's
        // extension, then the Accept header. For example, /lib/app.JS with Accept text/html is
        // "script", because the path is lowercased and checked first; /photo with Accept
        // image/webp is "image".
        Map<String, String> headers = request.getRequestHeaders();
        String accept = headers == null ? null : headers.get("Accept");
        if (headers != null && "XMLHttpRequest".equals(headers.get("X-Requested-With"))) {
            return "xmlhttprequest";
        }
        String path = request.getUrl().getPath();
        // Lowercased with the root locale so that matching does not depend on the device language.
        path = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (path.endsWith(".js")) {
            return "script";
        }
        if (path.endsWith(".css") || (accept != null && accept.startsWith("text/css"))) {
            return "stylesheet";
        }
        // getPath excludes the query string, so /a.png?x=1 still ends in .png and counts as an
        // image.
        if (path.matches(".*\\.(png|jpe?g|gif|webp|svg|ico|bmp)$")
                || (accept != null && accept.startsWith("image/"))) {
            return "image";
        }
        if (path.matches(".*\\.(woff2?|ttf|otf|eot)$")) {
            return "font";
        }
        // Reached only after every extension test fails, so an HTML Accept header marks a frame's
        // document.
        if (accept != null && accept.startsWith("text/html")) {
            return "subdocument";
        }
        return "other";
    }

    /** Blocks sub-resources by the rules, then lets the page's own client answer. */
    public final WebResourceResponse blockRequest(WebResourceRequest request) {
        // Copied into a local once, so the URL cannot change between the null check and the rule
        // match while onPageStarted writes it on another thread.
        String page = pageUrl;
        // Main-frame loads are never blocked, and nothing is blocked before a page has started.
        if (!adblockEnabled || request.isForMainFrame() || page == null) {
            return null;
        }
        String url = request.getUrl().toString();
        if (!AdRuleManager.getInstance().parser.shouldBlockUrl(url, page, resourceType(request))) {
            return null;
        }
        // Locked on this view because ++ on a volatile int is a separate read and write that two
        // request threads could interleave.
        synchronized (this) {
            pendingBlockCount++;
        }
        if (debugMode) {
            Logger.debug("AdblockWebView", "blocked " + url);
        }
        // An empty text body answers the request in place of the resource, so the page sees a
        // loaded but empty file.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    /** Hides the elements that the rules name for this page and counts them. */
    public final void hideElements(String url) {
        // Skipped once the view is destroyed or its renderer is gone, since the script would have
        // nowhere to run.
        if (!adblockEnabled || destroyed2 || renderProcessGone) {
            return;
        }
        List<String> selectors = AdRuleManager.getInstance().parser.getElemHideSelectors(url);
        if (selectors == null || selectors.isEmpty()) {
            return;
        }
        // The selectors go in as a JSON array literal, so any quotes in them are escaped. Only
        // elements whose inline display is not none are counted, so a second run on the same page
        // adds nothing, and a selector that querySelectorAll rejects is skipped by the inner
        // catch.
        String script = "(function(s){var n=0;for(var i=0;i<s.length;i++){try{"
                + "var e=document.querySelectorAll(s[i]);for(var j=0;j<e.length;j++){"
                + "if(e[j].style.display!='none'){e[j].style.setProperty('display','none','important');n++;}}"
                + "}catch(x){}}return n;})(" + new JSONArray(selectors) + ")";
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // The script's number arrives in string form, for example "3"; anything else,
                    // such as "null", fails to parse and adds nothing.
                    pendingHiddenCount += Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    // the page was gone before the script ran
                }
            }
        });
    }

    /** Forwards every callback to the client that was set, adding the ad blocking. */
    public final class AdblockClient extends WebViewClient {
        public final WebViewClient client;

        public AdblockClient(WebViewClient client) {
            // Never null: a null client becomes a plain WebViewClient, so every forward below can
            // call it.
            this.client = client == null ? new WebViewClient() : client;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse blocked = blockRequest(request);
            // A blocked request never reaches the wrapped client; any other request is left for
            // the client to answer or load.
            return blocked != null ? blocked : client.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The older URL-only form is not checked against the rules; it is only forwarded.
            return client.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset before the wrapped client hears of the page, so the badge starts again at 0
            // with each page, reloads included.
            pageUrl = url;
            pendingBlockCount = 0;
            pendingHiddenCount = 0;
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hiding starts before the wrapped client's onPageFinished runs, but its count arrives
            // later, in the script's callback.
            hideElements(url);
            client.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            client.onPageCommitVisible(view, url);
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            client.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            client.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            client.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            client.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return client.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            client.onUnhandledKeyEvent(view, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            client.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            client.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Only forwarded; renderProcessGone and rpGoneCount are changed from outside through
            // their setters.
            return client.onRenderProcessGone(view, detail);
        }
    }
}
