/*
 * Hosts a WebViewController as the page's content. createContentView builds the controller, points
 * its client and window events at a WebContainer, lets a subclass attach callbacks, then loads the
 * URL argument. The container passes page start, page finish, window creation and link loading on
 * to the callbacks. The lifecycle methods pause, resume and destroy the inner web view.
 */
package miui.globalbrowser.common_business.enhancewebview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import miui.globalbrowser.common_business.fragment.LazyBaseFragment;

import unnamed.WebViewController;
import unnamed.WebViewListener;
import unnamed.WebWindowListener;

/**
 * Page fragment that shows the web page given as its "web_view_url" argument in a
 * WebViewController. Subclasses adjust the controller in initView and hook their page callbacks
 * in setupWebView, through webContainer.
 */
public class EHWebViewFragment extends LazyBaseFragment {
    public WebViewController webView;
    public WebContainer webContainer;

    /**
     * Receives the controller's page events and window requests and hands them to callbacks; with
     * no callbacks set, pages load their links themselves and open no windows.
     */
    public static final class WebContainer extends WebViewClient implements WebWindowListener {
        public WebViewListener callbacks;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (callbacks != null) {
                callbacks.onPageStarted(view);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (callbacks != null) {
                callbacks.onPageFinished(view);
            }
        }

        @Override
        public boolean createWindow(WebView view, boolean isUserGesture, Message resultMsg) {
            // With no callbacks this returns false, so no new window is opened.
            return callbacks != null && callbacks.onCreateWindow(view, isUserGesture, resultMsg);
        }

        @Override
        public void closeWindow(WebView view) {
        }

        @Override
        public void requestFocus(WebView view) {
            view.requestFocus();
        }

        @Override
        public boolean overrideUrlLoading(WebView view, String url) {
            // Returning false lets the web view load the link itself.
            return callbacks != null && callbacks.shouldOverrideUrlLoading(view, url);
        }
    }

    /** Makes the controller and routes its events through webContainer. */
    public void initView() {
        // If initView runs again, the inner web view it made before is destroyed before being
        // replaced.
        if (webView != null) {
            webView.webView.destroy();
        }
        webView = new WebViewController(getActivity());
        webContainer = new WebContainer();
        // The same container receives both the client callbacks and the window events.
        webView.delegateClient = webContainer;
        webView.webEventListener = webContainer;
    }

    /** Lets a subclass set webContainer.callbacks before the page loads. */
    public void setupWebView() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        // initView of a subclass may have switched pull-to-refresh off.
        webView.refreshLayout.setEnabled(webView.stateHelper.enabled);
        // Runs after initView and before loadUrl, so callbacks set here already receive the first
        // onPageStarted.
        setupWebView();
        Bundle args = getArguments();
        String url = args != null ? args.getString("web_view_url") : null;
        // A missing argument bundle or an empty URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.webView.loadUrl(url);
        }
        return webView.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause sets needsResume, so resumeWebView runs when the page returns from a pause.
        if (webView != null && webView.needsResume) {
            webView.resumeWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.webView.onPause();
            webView.needsResume = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.webView.destroy();
            // Cleared so that later lifecycle calls skip the destroyed view.
            webView = null;
        }
    }
}
