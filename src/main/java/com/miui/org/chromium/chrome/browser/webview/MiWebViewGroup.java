/*
 * Shows the pages of one tab as MiViewHolders inside a ViewPager whose MiPagerAdapter owns the
 * holder list. addWebView appends a page and records it in pendingPosition, and
 * applyPendingSelection later switches to it. Until then, the progress, title and URL getters
 * report the pending page first. A holder whose web view was taken is refilled by
 * loadCurrentHolder from WebViewPool. setTab and setScreenModeManager must be called before
 * methods that dereference tab or screenModeManager.
 */
package com.miui.org.chromium.chrome.browser.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import unnamed.CommonHelper;
import unnamed.MiPagerAdapter;
import unnamed.MiView;
import unnamed.ScreenModeManager;
import unnamed.Tab;
import unnamed.ThemeManager;
import unnamed.WebPageChangeListener;
import unnamed.WebViewPool;

/**
 * A ViewPager whose pages are MiViewHolders, each holding the web view of one page of a tab.
 * Note: the tab may be null until setTab is called.
 */
public final class MiWebViewGroup extends ViewPager {

    /**
     * Kept here so that web views obtained from WebViewPool in loadCurrentHolder get the same
     * clients.
     */
    public WebViewClient webViewClient = null;
    public WebChromeClient webChromeClient = null;

    public MiViewHolder placeholderHolder = null;
    public Context context;
    /**
     * -1 means no page is waiting to be selected.
     */
    public int pendingPosition = -1;
    public Tab tab;
    public MiPagerAdapter adapter;
    public ScreenModeManager screenModeManager;

    public MiWebViewGroup(ChromeActivity activity) {
        super(activity);
        context = activity;
        addOnPageChangeListener(new WebPageChangeListener(this));
        adapter = new MiPagerAdapter();
        setAdapter(adapter);
        updateTheme();
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    // Touch paging is disabled
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and from onTouchEvent means swipes never change pages; only
        // setCurrentItem does.
        return false;
    }

    /**
     * Adds a page holding the given web view; urlMode is the screen mode of its URL (UrlRegistry).
     */
    public final void addWebView(MiWebView webView, int urlMode) {
        // The constructor attaches webView, moving it out of any holder that held it before.
        MiViewHolder holder = new MiViewHolder(context, webView);
        adapter.holders.add(holder);
        adapter.notifyDataSetChanged();
        // After attachMiView, webView's holder is the new one, so this asks the adapter for the
        // new page's position.
        pendingPosition = adapter.getItemPosition(webView.getMiViewHolder());
        // Holders marked as custom views are not registered with the screen mode manager.
        if (!holder.customView && holder.getMiView() != null) {
            screenModeManager.registerView(urlMode, holder.getMiView(), tab);
        }
    }

    public final boolean canGoBack() {
        if (getCurrentMiViewHolder() == null || getCurrentMiViewHolder().customView) {
            return false;
        }
        MiWebView miWebView = (MiWebView)getCurrentMiView();
        if (miWebView == null) {
            return false;
        }
        return miWebView.canGoBack();
    }

    public final boolean canGoForward() {
        if (getCurrentMiViewHolder() == null || getCurrentMiViewHolder().customView) {
            return false;
        }
        MiWebView miWebView = (MiWebView)getCurrentMiView();
        if (miWebView == null) {
            return false;
        }
        return miWebView.canGoForward();
    }

    // Removes the pages after the current one, recycling their web views.
    public final void trimForwardHolders() {
        // Cleared first because the pending page may be among those removed.
        pendingPosition = -1;
        if (getCurrentItem() == adapter.getCount() - 1) {
            return;
        }
        boolean have_changed = false;
        // Removes from the end until the current page is last. For example, with 5 pages and
        // current item 2, it removes indices 4 and 3 and stops at a count of 3.
        while (adapter.getCount() - 1 > getCurrentItem()) {
            MiViewHolder holder = (MiViewHolder) adapter.removeHolderAt(adapter.getCount() - 1);
            // Only MiWebView instances go back to the pool; other views are just dropped with
            // their holder.
            if (!holder.hasNoMiView() && holder.getMiView() != null && holder.getMiView() instanceof MiWebView) {
                WebViewPool.recycle((MiWebView) holder.getMiView());
            }
            have_changed = true;
        }
        // The adapter is notified and web focus requested only when a page was removed.
        if (have_changed) {
            adapter.notifyDataSetChanged();
            tab.requestWebFocus();
        }
    }

    /**
     * Nothing is loaded into a web view here. Instead it runs the tab through its loading, update,
     * commit and finish callbacks with progress suppressed, and url reaches only onPageUpdated.
     * The current MiView must not be null.
     */
    public final void loadUrlInCurrent(String url) {
        Tab tabInUse = tab;
        getCurrentMiView().onPrepareTab();
        tabInUse.progressSuppressed = true;
        tabInUse.markLoading();
        tabInUse.onPageUpdated(url);
        getCurrentMiView().onPrepareTab();
        tabInUse.onNavigationCommitted();
        tabInUse.notifyLoadingDone();
        tabInUse.notifyLoadFinished();
        tabInUse.progressSuppressed = false;
    }

    public final void reloadCurrent() {
        if (getCurrentMiViewHolder() == null || getCurrentMiViewHolder().hasNoMiView()
            || getCurrentMiViewHolder().customView) {
            return;
        }
        getCurrentMiView().reload();
    }

    public final void loadCurrentHolder() {
        // No need to load anything if the MiView is not null
        if (getCurrentMiView() != null) {
            return;
        }

        // The tab is told the holder's saved URL before a web view exists for it.
        MiViewHolder holder = (MiViewHolder) adapter.getHolderAt(getCurrentItem());
        tab.notifyUrlChanged(holder.getUrl());

        MiWebView newWebView = WebViewPool.obtain(this, this.getContext(), webViewClient, webChromeClient);
        // A saved Bundle takes precedence. The URL is loaded only when there is no saved state.
        if (holder.getState() != null) {
            newWebView.restoreState(holder.getState());
        } else {
            newWebView.loadUrl(holder.getUrl(), null);
        }

        // The view is set and attached while the holder's URL is still set, so attachMiView's
        // pending-URL check sees it. setUrl(null) then clears it.
        holder.setMiView(newWebView);
        holder.attachMiView();
        holder.setUrl(null);
    }

    /**
     * Custom views and empty holders are left alone, because only MiWebView has onPause here.
     */
    public static void pauseHolder(MiViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.customView || holder.getMiView() == null) {
            return;
        }
        ((MiWebView)holder.getMiView()).onPause();
    }

    public final void resumeHolder(MiViewHolder holder) {
        if (holder == null) {
            return;
        }
        // A holder without a view is refilled through loadCurrentHolder, which acts on the current
        // page.
        if (holder.hasNoMiView()) {
            loadCurrentHolder();
            return;
        }
        if (holder.customView) {
            holder.attachMiView();
        } else {
            MiWebView webView = (MiWebView)holder.getMiView();
            webView.onResume();
            CommonHelper.fromBackPress = true;
        }
    }

    /**
     * The outgoing page is paused only when the selection actually changes. The target page is
     * resumed after the jump, and then pendingPosition is reset.
     */
    public final void applyPendingSelection() {
        if (pendingPosition == -1) {
            return;
        }
        if (getCurrentItem() != pendingPosition) {
            pauseHolder(getCurrentMiViewHolder());
        }
        setCurrentItem(pendingPosition, false);
        MiViewHolder holder = (MiViewHolder) adapter.getHolderAt(pendingPosition);
        MiWebView miView = (MiWebView)holder.getMiView();
        if (miView != null) {
            miView.onResume();
        }
        tab.requestWebFocus();
        pendingPosition = -1;
    }

    /**
     * Background follows the night mode flag. Then dark mode is set on the current web view and on
     * every other non-custom page that has a view. Passing true applies the filter even while an
     * error page shows.
     */
    public final void updateTheme() {
        boolean night_mode = ThemeManager.holder.features.isNightMode();
        if (night_mode) {
            setBackgroundResource(2131099733);
        } else {
            setBackgroundResource(2131100734);
        }
        // There are zero MiWebViews present, so do not do stuff with dark mode
        if (getCurrentMiViewHolder() == null) {
            return;
        }
        if (!getCurrentMiViewHolder().customView && getCurrentMiView() != null) {
            MiWebView miView = (MiWebView)getCurrentMiView();
            if (night_mode) {
                miView.enableDarkMode(true);
            } else {
                miView.disableDarkMode(true);
            }
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            MiViewHolder holder = (MiViewHolder) adapter.getHolderAt(i);
            // The current view was handled above, so it is skipped here and not filtered twice.
            if (holder.customView || holder.hasNoMiView() || holder.getMiView() == getCurrentMiView()) {
                continue;
            }
            MiWebView miView = (MiWebView)holder.getMiView();
            if (night_mode) {
                miView.enableDarkMode(true);
            } else {
                miView.disableDarkMode(true);
            }
        }
    }

    public MiViewHolder getCurrentMiViewHolder() {
        return (MiViewHolder) ((MiPagerAdapter)getAdapter()).getHolderAt(getCurrentItem());
    }

    public Tab getTab() {
        return tab;
    }


    /****************************************************
     * Methods similar to MiView
     */

    /**
     * Gets the current selected MiView, or null if current view does not exist
     * @return current selected MiView
     */
    public MiView getCurrentMiView() {
        // Null when the adapter has no holder at the current item.
        MiViewHolder holder = (MiViewHolder) adapter.getHolderAt(getCurrentItem());
        return  holder == null ? null : holder.getMiView();
    }

    public Bitmap getFavicon() {
        MiView miview = getCurrentMiView();
        return miview != null ? miview.getFavicon() : null;
    }

    public MiView getPendingWebView() {
        if (pendingPosition == -1) {
            return null;
        }
        return ((MiViewHolder)adapter.getHolderAt(pendingPosition)).getMiView();
    }

    public int getProgress() {
        // A pending page's progress wins. With no view at all, 100 is returned, as for a finished
        // load.
        if (pendingPosition != -1 && getPendingWebView() != null) {
            return getPendingWebView().getProgress();
        }
        return getCurrentMiView() == null ? 100 : getCurrentMiView().getProgress();
    }

    public String getTitle() {
        if (pendingPosition != -1 && getPendingWebView() != null) {
            return getPendingWebView().getTitle();
        }
        MiViewHolder holder = getCurrentMiViewHolder();
        // Custom or empty holders report their stored title, because their view is absent or does
        // not hold it.
        if (holder!= null && (holder.customView || holder.hasNoMiView())) {
            return holder.getTitle();
        }
        return getCurrentMiView() == null ? "" : getCurrentMiView().getTitle();
    }


    /**
     * @return Current URL
     */
    public String getUrl() {
        // Order of precedence: pending page URL, "" with no holder, stored URL of custom or empty
        // holders, a pending HTTP auth URL, then the web view's own URL.
        if (pendingPosition != -1 && getPendingWebView() != null) {
            return getPendingWebView().getUrl();
        }
        if (getCurrentMiViewHolder() == null) {
            return "";
        }
        if (getCurrentMiViewHolder().customView) {
            return getCurrentMiViewHolder().getUrl();
        } else if (getCurrentMiViewHolder().hasNoMiView()) {
            return getCurrentMiViewHolder().getUrl();
        }
        if (getCurrentMiView() == null) {
            return "";
        }
        if (!TextUtils.isEmpty(((MiWebView)getCurrentMiView()).getHttpAuthRequestUrl())) {
            return ((MiWebView)getCurrentMiView()).getHttpAuthRequestUrl();
        }
        return getCurrentMiView().getUrl();
    }

    /**
     * Only a non-custom current page with a view receives the listener; otherwise the call does
     * nothing.
     */
    public void setFindListener(WebView.FindListener mFindListener) {
        if (getCurrentMiViewHolder() == null || getCurrentMiViewHolder().customView) {
            return;
        }
        MiView miView = getCurrentMiView();
        if (miView != null) {
            ((MiWebView)miView).setFindListener(mFindListener);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Set ScreenModeManager.
     */
    public void setScreenModeManager(ScreenModeManager manager) {
        this.screenModeManager = manager;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }
}
