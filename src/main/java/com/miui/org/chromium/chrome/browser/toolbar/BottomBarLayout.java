/*
 * Bottom toolbar container that holds up to two bars: a home-page bar and a web-page bar, each
 * created lazily by its init method. State changes such as loading, incognito, night mode, tab
 * changes, download markers and the tab count are forwarded to whichever bars exist, so every
 * method tolerates either bar being null. Each init method replays the current state onto its new
 * bar. The layout registers itself with the EventBus and the page registry on construction and
 * unregisters in onDestroy. It also serves as the web bar's delegate, which is what lets
 * BaseToolBar cast its delegate to this class.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import miui.globalbrowser.homepage.HomeBottomBar;
import miui.globalbrowser.homepage.HomePageController;
import miui.globalbrowser.homepage.R;
import miui.globalbrowser.ui.widget.ToolBarItem;

import unnamed.AppPrefs;
import androidx.core.content.ContextCompat;
import unnamed.EventBus;
import unnamed.HomeListener;
import unnamed.LoadUrlParams;
import unnamed.PageManager;
import unnamed.PrefsHolder;
import unnamed.Tab;

public class BottomBarLayout extends ToolbarLayout implements HomeListener, PageManager.PageManagerListener, BaseToolBar.Delegate {
    public HomeBottomBar homeBottomBar;
    /**
     * Kept so that the web bar's tabs button can reach the switcher through BaseToolBar.onClick.
     */
    public View.OnClickListener tabSwitcherClickHandler;
    public WebBottomBar webBottomBar;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered here and removed from the page registry and the EventBus in onDestroy.
        EventBus.register(HomeListener.class, this);
        PageManager.pageRegistry.add(this);
    }

    @Override
    public final void onLoadStarted() {
        if (this.webBottomBar != null) {
            this.webBottomBar.onLoadStarted();
        }
    }

    @Override
    public final void onLoadFinished() {
        if (this.webBottomBar != null) {
            this.webBottomBar.onLoadFinished();
        }
    }

    @Override
    public final void onIncognitoChanged() {
        boolean incognitoMode = isIncognito();
        // The web bar's tabs icon is redrawn only when its incognito flag actually changes.
        if (this.webBottomBar != null && this.webBottomBar.incognito != incognitoMode) {
            this.webBottomBar.incognito = incognitoMode;
            this.webBottomBar.updateTabsIcon();
        }
        if (this.homeBottomBar != null) {
            if (incognitoMode) {
                ToolBarItem toolBarItem = this.homeBottomBar.tabItem;
                boolean z = this.homeBottomBar.nightMode;
                // Each tab icon pair holds a day and a night drawable, and the bar's current night
                // flag selects between them.
                toolBarItem.setIcons(R.drawable.ic_bottom_bar_tab_incognito, R.drawable.ic_bottom_bar_tab_incognito_night, z);
            } else {
                ToolBarItem toolBarItem = this.homeBottomBar.tabItem;
                boolean z = this.homeBottomBar.nightMode;
                toolBarItem.setIcons(R.drawable.ic_bottom_bar_tab, R.drawable.ic_bottom_bar_tab_night, z);
            }
            if (incognitoMode) {
                // In incognito, search and favorites appear while video and game turn INVISIBLE
                // and so keep their space. In normal mode search and favorites are GONE and take
                // no space.
                this.homeBottomBar.searchItem.setVisibility(View.VISIBLE);
                this.homeBottomBar.favItem.setVisibility(View.VISIBLE);
                this.homeBottomBar.videoItem.setVisibility(View.INVISIBLE);
                this.homeBottomBar.gameItem.setVisibility(View.INVISIBLE);
                return;
            }
            this.homeBottomBar.videoItem.setVisibility(View.VISIBLE);
            this.homeBottomBar.gameItem.setVisibility(View.VISIBLE);
            this.homeBottomBar.searchItem.setVisibility(View.GONE);
            this.homeBottomBar.favItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadProgress(float progress) {
        super.setLoadProgress(progress);
        if (this.webBottomBar != null) {
            this.webBottomBar.setLoadProgress(progress);
        }
    }

    @Override
    public void setOnTabSwitcherClickHandler(OnClickListener listener) {
        super.setOnTabSwitcherClickHandler(listener);
        this.tabSwitcherClickHandler = listener;
    }

    @Override
    public final void onTabChanged(Tab tab) {
        // The home page shows the home bar, a web page the web bar.
        if (tab != null && this.activity != null && this.activity.toolbarUpdater != null) {
            this.activity.toolbarUpdater.updateBottomBar(tab.isShowingNativePage());
        }
        if (this.webBottomBar != null) {
            // Runs even for a null tab, so the web bar must handle having no tab.
            this.webBottomBar.updateButtonsForTab(tab);
        }
    }

    @Override
    public final void onToolbarConfigurationChanged(Configuration newConfig) {
        if (this.webBottomBar != null) {
            this.webBottomBar.getClass();
        }
    }

    /**
     * Does nothing if the home bar already exists. After creating it, the current state is copied
     * onto it: the download marker, the tab count when positive, the incognito icons and
     * visibility, night mode from preferences, and the pager link.
     */
    public final void initHomeBottomBar() {
        if (this.homeBottomBar == null) {
            this.homeBottomBar = new HomeBottomBar(getContext());
            // Fills the width at the fixed bottom-bar height.
            addView(this.homeBottomBar, new FrameLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.bottom_bar_height)));
            this.homeBottomBar.setDelegate(new HomeBottomBar.BottomBarDelegate() {
                public void onNewTabClicked() {
                    // The new-tab item reloads the home page in the current tab and does nothing
                    // without one.
                    if (BottomBarLayout.this.getCurrentTab() != null) {
                        Tab currentTab = BottomBarLayout.this.getCurrentTab();
                        currentTab.loadUrl(new LoadUrlParams(PrefsHolder.Holder.INSTANCE.getHomePageUrl(), 0));
                    }
                }
            });
            updateDownloadReddot();
            if (getTabCount() > 0) {
                updateTabCount(getTabCount());
            }
            onIncognitoChanged();
            setNightMode(PrefsHolder.Holder.INSTANCE.isNightMode());
            attachHomePager();
        }
    }

    /**
     * Joins the home bar to the home pager once both exist: the bar's items switch the pages and
     * the page shown marks its item.
     */
    public final void attachHomePager() {
        // If the activity or its home view is not ready yet, nothing happens; a later call
        // completes the link.
        if (this.homeBottomBar != null && this.activity != null && this.activity.homeView != null) {
            HomePageController pager = (HomePageController) this.activity.homeView.getMiuiHome();
            this.homeBottomBar.setOnSwitchHomeTabListener(pager);
            pager.bottomBar = this.homeBottomBar;
            this.homeBottomBar.setSelectedIndex(pager.viewPager.getCurrentItem());
        }
    }

    public HomeBottomBar getHomeBottomBar() {
        return this.homeBottomBar;
    }

    /**
     * Web-bar counterpart of initHomeBottomBar; it also syncs the buttons to the current tab, and
     * this layout becomes the bar's delegate.
     */
    public final void initWebBottomBar() {
        if (this.webBottomBar == null) {
            this.webBottomBar = new WebBottomBar(getContext());
            addView(this.webBottomBar, new FrameLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.bottom_bar_height)));
            this.webBottomBar.setDelegate(this);
            updateDownloadReddot();
            if (getTabCount() > 0) {
                updateTabCount(getTabCount());
            }
            onIncognitoChanged();
            onTabChanged(getCurrentTab());
            // The web bar applies night mode only when the value differs from its themeMode flag,
            // so a bar whose flag already matches keeps its current icons.
            setNightMode(PrefsHolder.Holder.INSTANCE.isNightMode());
        }
    }

    public WebBottomBar getWebBottomBar() {
        return this.webBottomBar;
    }

    @Override
    public final void setNightMode(boolean nightMode) {
        // The web bar is only restyled on a change, while the home bar and the background below
        // are reapplied on every call.
        if (this.webBottomBar != null && this.webBottomBar.themeMode != nightMode) {
            this.webBottomBar.themeMode = nightMode;
            this.webBottomBar.backButton.setNightMode(nightMode);
            this.webBottomBar.forwardButton.setNightMode(nightMode);
            this.webBottomBar.menuButton.setNightMode(nightMode);
            this.webBottomBar.downloadButton.setNightMode(nightMode);
            this.webBottomBar.tabsButton.setNightMode(nightMode);
            this.webBottomBar.tabCountText.setTextColor(ContextCompat.getColor(this.webBottomBar.getContext(), nightMode ? R.color.toolbar_nightmode_text : R.color.toolbar_text));
        }
        if (this.homeBottomBar != null) {
            this.homeBottomBar.nightMode = nightMode;
            HomeBottomBar.applyNightMode(this.homeBottomBar.tabItem, nightMode);
            // Besides the list of items, the tab, search and favorites items are styled
            // separately.
            for (ToolBarItem item : this.homeBottomBar.items) {
                HomeBottomBar.applyNightMode(item, nightMode);
            }
            HomeBottomBar.applyNightMode(this.homeBottomBar.searchItem, nightMode);
            HomeBottomBar.applyNightMode(this.homeBottomBar.favItem, nightMode);
            this.homeBottomBar.tabCountText.setTextColor(ContextCompat.getColor(this.homeBottomBar.getContext(), nightMode ? R.color.tabs_text_color_night : R.color.tabs_text_color));
        }
        setBackgroundResource(nightMode ? R.drawable.default_bottom_bar_bg_black : R.drawable.default_bottom_bar_bg);
    }

    @Override
    public final void onTabCountChanged(int tabCount) {
        // Only the download marker is refreshed here; the count text is set through
        // updateTabCount.
        updateDownloadReddot();
    }

    @Override
    public final void onDownloadsChanged(Integer[] ids) {
        updateDownloadReddot();
    }

    public final void updateDownloadReddot() {
        CopyOnWriteArrayList listeners = PageManager.pageRegistry;
        Set<String> reddotIds = AppPrefs.prefs.getStringSet("download_reddot_id_list", null);
        // A missing or empty preference set hides the marker; one or more stored ids show it on
        // both bars.
        boolean hasDownloads = reddotIds != null && reddotIds.size() > 0;
        if (this.webBottomBar != null) {
            this.webBottomBar.setDownloadTabReddotVisible(hasDownloads);
        }
        if (this.homeBottomBar != null) {
            this.homeBottomBar.setDownloadTabReddotVisible(hasDownloads);
        }
    }

    public final void updateTabCount(int tabCount) {
        if (this.webBottomBar != null) {
            // The count is shown as plain decimal text on each bar that exists.
            this.webBottomBar.tabCountText.setText(String.valueOf(tabCount));
        }
        if (this.homeBottomBar != null) {
            this.homeBottomBar.tabCountText.setText(String.valueOf(tabCount));
        }
    }

    @Override
    public final void onDestroy() {
        // Undoes both registrations made in the constructor.
        PageManager.pageRegistry.remove(this);
        EventBus.unregister(HomeListener.class, this);
    }

    @Override
    public com.miui.org.chromium.chrome.browser.omnibox.LocationBar getLocationBar() {
        // This layout has no location bar, so callers receive null.
        return null;
    }
}
