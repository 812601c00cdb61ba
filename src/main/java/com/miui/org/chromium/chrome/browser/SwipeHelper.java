/*
 * The constructor wraps the window's existing Window.Callback in a dynamic proxy. For
 * dispatchTouchEvent the proxy first feeds the event to onTouch, then always forwards the call to
 * the original callback, so touch delivery is unchanged. onTouch records where a gesture went down
 * and, through edgeOf, which edge band of the active WebView it began in. On the up event it
 * checks travel and direction and calls navigate. downX, downY and edge carry state from the down
 * of one gesture to its up.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.Tab;

/**
 * Edge-swipe navigation for the window's web page: a horizontal swipe that starts at the left
 * edge goes back in the active page, one from the right edge goes forward. The helper watches
 * the window's touches without taking them; pages without a WebView (native pages) are skipped.
 */
public final class SwipeHelper {
    /** Width of the edge band a swipe must start in. */
    private static final float EDGE_DP = 24.0F;
    /** Horizontal travel at which a swipe navigates. */
    private static final float COMMIT_DP = 72.0F;

    /**
     * Asked afresh on every down and on every navigation, so a tab switch between gestures is
     * picked up.
     */
    private final WebViewProvider webViewProvider;
    private final float edgeWidth;
    private final float commitDistance;
    /**
     * Raw screen coordinates of the last down event, compared against the up event's raw
     * coordinates.
     */
    private float downX;
    private float downY;
    /** -1 swipe from the left edge, 1 from the right edge, 0 none. */
    private int edge;

    /** The window whose page the helper navigates. */
    public interface Delegate {
    }

    /** Gives the WebView of the current page, or null when the page has none. */
    public interface WebViewProvider {
        WebView getActiveWebView();
    }

    public SwipeHelper(Activity activity, Delegate delegate, WebViewProvider webViewProvider) {
        this.webViewProvider = webViewProvider;
        float density = activity.getResources().getDisplayMetrics().density;
        this.edgeWidth = EDGE_DP * density;
        this.commitDistance = COMMIT_DP * density;
        Window window = activity.getWindow();
        // The current callback is captured before it is replaced, so every call still reaches it;
        // a second helper on the same window would wrap this proxy in turn.
        final Window.Callback callback = window.getCallback();
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The event is only observed. The window gets the original callback's
                        // return value, so a swipe never consumes touches.
                        if ("dispatchTouchEvent".equals(method.getName())) {
                            onTouch((MotionEvent) args[0]);
                        }
                        try {
                            return method.invoke(callback, args);
                        } catch (InvocationTargetException e) {
                            // Reflection wraps anything the original callback throws; rethrowing
                            // the cause lets it surface as if the call were direct.
                            throw e.getCause();
                        }
                    }
                }));
    }

    private void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // edge is fixed at touch down, so a swipe that does not begin in an edge band is
                // never considered.
                edge = edgeOf(event);
                break;
            case MotionEvent.ACTION_UP:
                if (edge != 0) {
                    // For example, at density 3 the commit distance is 216 px. A left-edge swipe
                    // (edge -1) with dx = 300 and dy = 100 passes, since 300 > 216, 300 > 200 and
                    // 300 × -1 < 0, and it goes back.
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // The swipe must travel inward past the commit distance, more across than down.
                    if (Math.abs(dx) > commitDistance && Math.abs(dx) > 2 * Math.abs(dy) && dx * edge < 0) {
                        navigate(edge < 0);
                    }
                }
                // Cleared after every up so the next gesture starts fresh.
                edge = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A second finger cancels the swipe, so a pinch that begins at an edge does not
            // navigate.
            case MotionEvent.ACTION_POINTER_DOWN:
                edge = 0;
                break;
            default:
                break;
        }
    }

    /**
     * x is measured from the WebView's left edge on screen, so the bands follow the view even when
     * it does not fill the window. For example, at density 2 the band is 48 px: on a 1080 px view
     * at screen x 0, x = 30 gives -1, x = 1050 gives 1 (above 1032), and x = 500 gives 0.
     */
    private int edgeOf(MotionEvent event) {
        WebView webView = webViewProvider.getActiveWebView();
        // A missing or hidden WebView, as on a native page, yields 0, so no swipe can begin.
        if (webView == null || !webView.isShown()) {
            return 0;
        }
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        float x = event.getRawX() - location[0];
        if (x >= 0 && x < edgeWidth) {
            return -1;
        }
        if (x > webView.getWidth() - edgeWidth && x <= webView.getWidth()) {
            return 1;
        }
        return 0;
    }

    private void navigate(boolean back) {
        // Fetched again because the page may have changed since the down event.
        WebView webView = webViewProvider.getActiveWebView();
        if (webView == null) {
            return;
        }
        // A page of a tab goes where the back and forward buttons go: through its WebView's
        // history, then to the tab's earlier or later page.
        Tab tab = webView instanceof MiWebView && ((MiWebView) webView).getMiWebViewGroup() != null
                ? ((MiWebView) webView).getMiWebViewGroup().getTab() : null;
        // Going back or forward does nothing when there is nowhere to go. A WebView outside a tab
        // group uses its own history instead.
        if (tab != null) {
            if (back && tab.canGoBack()) {
                tab.goBack();
            } else if (!back && tab.canGoForward()) {
                tab.goForward();
            }
        } else if (back && webView.canGoBack()) {
            webView.goBack();
        } else if (!back && webView.canGoForward()) {
            webView.goForward();
        }
    }
}
