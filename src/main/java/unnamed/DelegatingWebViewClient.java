/*
 * WebViewClient that forwards each callback to an optional delegate client and adds browser-tab
 * bookkeeping around the page lifecycle. When the delegate is null, each method returns the
 * WebViewClient default value or calls the base implementation. Page start and finish update the
 * tab held by the view's MiWebViewGroup and record a page-load analytics event once per cycle,
 * tracked by the pageStarted and pageFinished flags. Visited-history updates notify the tab's
 * listeners and inject a theme-color script. Most handlers cast the view to MiWebView, so this
 * client expects MiWebView instances; only onRenderProcessGone checks the type first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

public final class DelegatingWebViewClient extends WebViewClient {

    /**
     * The two flags move together: a start sets them to started and not finished, and a finish
     * sets the opposite. Repeated starts without a finish therefore record only one event. They
     * change only when a group and a delegate are both present.
     */
    public boolean pageStarted;
    public boolean pageFinished;

    /**
     * The delegate may be null; it is a public field and can be replaced later, so every method
     * checks it again.
     */
    public DelegatingWebViewClient(WebViewClient webViewClient) {
        delegate = webViewClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (delegate == null) {
            return false;
        }
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (delegate == null) {
            return false;
        }
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (delegate == null) {
            return false;
        }
        return delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the WebView fetch the resource normally.
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Any view that is not a MiWebView makes this cast throw ClassCastException.
        MiWebView miWebView = (MiWebView) view;
        // Without a group nothing runs, not even the delegate.
        if (miWebView.getMiWebViewGroup() == null) return;
        // Clears the renderer-gone flag that onRenderProcessGone sets, now that a new page is
        // loading.
        miWebView.setRenderProcessGone(false);
        miWebView.getMiWebViewGroup().applyPendingSelection();

        if (delegate == null) {
            return;
        }
        delegate.onPageStarted(view, url, favicon);
        MiWebViewGroup miWebViewGroup = miWebView.getMiWebViewGroup();
        // Runs only after the delegate has handled the start, so a delegate-less client never
        // marks the tab as loading.
        miWebViewGroup.tab.markLoading();
        miWebViewGroup.tab.onPageUpdated(miWebViewGroup.getUrl());
        if (!pageStarted) {
            Analytics.onPageLoad();
        }
        pageStarted = true;
        pageFinished = false;
        CommonHelper.fromBackPress = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MiWebView webView = (MiWebView) view;
        if (webView.getMiWebViewGroup() == null) {
            return;
        }
        // Tab commit and end-of-loading notices run even when there is no delegate.
        MiWebViewGroup miWebViewGroup = webView.getMiWebViewGroup();
        miWebViewGroup.tab.onNavigationCommitted();
        miWebViewGroup.tab.notifyLoadingDone();

        if (delegate == null) {
            return;
        }
        delegate.onPageFinished(view, url);
        // Example: start then finish, with both flags initially false, records two onPageLoad
        // events, one from each method.
        if (!pageFinished) {
            Analytics.onPageLoad();
        }
        pageStarted = false;
        pageFinished = true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate == null) {
            return;
        }
        delegate.onLoadResource(view, url);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageCommitVisible(WebView view, String url) {
        if (delegate == null) {
            return;
        }
        delegate.onPageCommitVisible(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Without a delegate, the listener notification and script injection below are skipped as
        // well.
        if (delegate == null) {
            return;
        }
        delegate.doUpdateVisitedHistory(view, url, isReload);
        MiWebView miWebView = (MiWebView) view;
        // The delegate has already been called here; only the tab notifications and the script
        // need the group.
        if (miWebView.getMiWebViewGroup() == null) return;
        ObservableList<TabListener> observers = miWebView.getMiWebViewGroup().tab.observers;
        ObservableList.ObservableListIterator iterator = CollectionUtils.createInner(observers, observers);
        while (iterator.hasNext()) {
            TabListener tabListener = (TabListener) iterator.next();
            tabListener.onUrlUpdated(url, isReload);
        }
        // Reports the page's theme-color meta tag and keeps watching it for changes.
        Analytics.injectScript(view,
                "!function(){try{var e=document.getElementsByName(\"theme-color\");if(e.length){if(e=e[0],window.mint.setThemeColor(e.content),!window._mint_observe_theme_color){window._mint_observe_theme_color=1;var t=window.MutationObserver||window.webkitMutationObserver;if(t)new t(function(e){for(var t=0;t<e.length;t++){var o=e[t];if(\"attributes\"===o.type&&\"content\"===o.attributeName){var n=o.target.getAttribute(\"content\");return void window.mint.setThemeColor(n)}}}).observe(e,{attributes:!0})}}else window.mint.setThemeColor(\"\")}catch(e){console.log(e)}}();",
                null);
    }

    /**
     * The view is marked as showing an error page before the delegate check, so this happens even
     * without a delegate.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        ((MiWebView) view).setIsShowingErrorPage(true);

        if (delegate == null) {
            return;
        }
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (delegate == null) {
            return;
        }
        delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Without a delegate, the base WebViewClient answers the pending SSL handler instead of
        // leaving it unanswered; client-certificate, HTTP-auth and form-resubmission requests use
        // the same fallback.
        if (delegate == null) {
            super.onReceivedSslError(view, handler, error);
        } else {
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (delegate == null) {
            super.onReceivedClientCertRequest(view, request);
        } else {
            delegate.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {
        if (delegate == null) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate == null) {
            return;
        }
        delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // The base handler runs first, even when a delegate is present.
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        if (delegate == null) {
            return;
        }
        delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (delegate == null) {
            super.onFormResubmission(view, dontResend, resend);
        } else {
            delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (delegate == null) {
            return;
        }
        delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true tells the WebView the loss was handled. A background view gets
        // onRendererGone(false) and a foreground view killed without a crash gets
        // onRendererGone(true). A crashed foreground view reloads while getRPGoneCount() is at
        // most 1 and otherwise gets onRendererGone(true).
        if (view instanceof MiWebView) {
            MiWebView webView = (MiWebView) view;
            webView.setRenderProcessGone(true);
            webView.rpGoneCount++;
            if (!webView.isActiveView()) {
                webView.onRendererGone(false);
            } else if (!detail.didCrash()) {
                webView.onRendererGone(true);
            } else if (webView.getRPGoneCount() <= 1) {
                webView.reload();
            } else {
                webView.onRendererGone(true);
            }
            return true;
        } else {
            // Views other than MiWebView get the base WebViewClient behaviour.
            return super.onRenderProcessGone(view, detail);
        }
    }

    /**
     * Read on every callback, so changing it redirects all later forwarding.
     */
    public WebViewClient delegate;
}
