/*
 * Coordinates the top toolbar, the bottom bar and the location bar around the shown tab of a tab
 * model. The constructor wires the views together and creates the observers and a progress
 * animator. setup then registers the observers on the tab model, its items and the page host, and
 * marks the manager attached. updateState is the central refresh: it picks the tab to show, moves
 * the load observer onto it and redraws progress and layouts, and the observers call it on tab
 * events. release tears down listeners, menu resources and global callbacks.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBar;
import com.miui.org.chromium.chrome.browser.omnibox.LocationBarLayout;
import com.miui.org.chromium.chrome.browser.omnibox.UrlBarProperties;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper;

import io.reactivex.disposables.Disposable;

import unnamed.ActionModeCallback;
import unnamed.AppContextHolder;
import unnamed.AttachStateListener;
import unnamed.BackPressHandler;
import unnamed.BookmarkClickListener;
import unnamed.Item;
import unnamed.LayoutObserver;
import unnamed.MenuReceiverHelper;
import unnamed.MenuService;
import unnamed.NewTabMenuClickListener;
import unnamed.ObserverHub;
import unnamed.ContentController;
import unnamed.ResultHandlerManager;
import unnamed.ServiceRegistry;
import unnamed.Tab;
import unnamed.TabModel;
import unnamed.TabModelSource;
import unnamed.ThemeManager;
import unnamed.ToolbarCallbacks;
import unnamed.ToolbarClickListener;
import unnamed.ToolbarDataProvider;
import unnamed.WindowHolder;

public final class ToolbarManager implements ToolbarCallbacks {
    public ToolbarActivityObserver activityObserver;
    /**
     * Set only at the end of setup; refresh and setUrlBarFocus do nothing before then.
     */
    public boolean attached;
    public final ToolbarLayout toolbarLayout;
    public final BackPressHandler menuController;
    public final BottomBarLayout bottomBarLayout;
    public final ToolbarControlContainer controlContainer;
    public final ToolbarDataProvider dataProvider;
    public final LocationBar locationBar;
    public final LoadProgressAnimator progressAnimator;
    public final LayoutObserver layoutObserver;
    public final ToolbarLoadObserver progressObserver;
    /**
     * True once the tab model is initialized, as seen in setup or reported by
     * ToolbarActivityObserver.onReady; updateTabCount drops calls until then.
     */
    public boolean ready;
    /**
     * Readiness work in setup and onReady runs only when both this flag and ready are true.
     */
    public boolean listenerRegistered;
    public final TopMarginAnimator toolbarHelper;
    /**
     * Index of a tab to show instead of the model's current tab; -1 means none, and a tab
     * selection resets it to -1.
     */
    public int tabIndex = -1;
    public ToolbarTabObserver tabObserver;
    /**
     * Assigned in setup, so methods that read it must not run before setup.
     */
    public TabModel tabModel;

    public ToolbarManager(ChromeActivity chromeActivity, BottomBarLayout bottomBarLayout, ToolbarControlContainer controlContainer, BackPressHandler menuController, miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar progressBar) {
        ToolbarAnimationHost animationHost = new ToolbarAnimationHost(this, chromeActivity);
        this.dataProvider = new ToolbarDataProvider();
        this.controlContainer = controlContainer;
        this.toolbarLayout = controlContainer.findViewById(R.id.toolbar);
        this.toolbarLayout.setFullScreenProgressBar(progressBar);
        this.bottomBarLayout = bottomBarLayout;
        this.menuController = menuController;
        this.toolbarHelper = new TopMarginAnimator(chromeActivity, animationHost);
        ActionModeCallback callHelper = new ActionModeCallback();
        // Installs the new action-mode callback and links it back to the animator, unless an equal
        // callback is already installed.
        if (!callHelper.equals(this.toolbarHelper.layoutHelper)) {
            this.toolbarHelper.layoutHelper = callHelper;
            callHelper.toolbar = this.toolbarHelper;
        }
        // The animator's bottom padding is the tab strip height, read once here.
        this.toolbarHelper.bottomPadding = this.toolbarLayout.getTabStripHeight();
        this.locationBar = this.toolbarLayout.getLocationBar();
        this.locationBar.setToolbarDataProvider(this.dataProvider);
        // The location bar is cast to LocationBarLayout here and in several methods below; any
        // other implementation would throw ClassCastException.
        LocationBarLayout locationBarLayout = (LocationBarLayout) this.locationBar;
        locationBarLayout.stateListeners.register(this);
        this.locationBar.setDefaultTextEditActionModeCallback(this.toolbarHelper.layoutHelper);
        WindowHolder windowHolder = new WindowHolder(chromeActivity.getWindow());
        ResultHandlerManager resultHandlers = chromeActivity.resultHandlers;
        LocationBarLayout locationBarLayout2 = (LocationBarLayout) this.locationBar;
        locationBarLayout2.windowHolder = windowHolder;
        locationBarLayout2.resultHandlers = resultHandlers;
        // The same window holder is kept on the layout and is also put into the URL bar model, so
        // both refer to the activity window.
        locationBarLayout2.urlCoordinator.mediator.model.set(UrlBarProperties.WINDOW_HOLDER, windowHolder);
        // Both bars share the data provider whose tab updateState sets, so they always read the
        // same current tab.
        this.toolbarLayout.initialize(chromeActivity, this.dataProvider, this, menuController);
        this.bottomBarLayout.initialize(chromeActivity, this.dataProvider, this, menuController);
        // The observers are only created here; setup registers them, and updateState attaches the
        // load observer to a tab.
        this.activityObserver = new ToolbarActivityObserver(this);
        this.tabObserver = new ToolbarTabObserver(this);
        this.progressObserver = new ToolbarLoadObserver(this);
        this.layoutObserver = new LayoutObserver(this);
        this.progressAnimator = new LoadProgressAnimator(this.toolbarLayout);
    }

    /**
     * Steps the top toolbar's progress toward full on the main thread. Each message with what 1
     * adds 0.1, capped at 1, and reposts itself 10 ms later until full, then sets the loading
     * state. Starting from 0.35, seven steps reach 1.0. Every removeMessages(1) in the manager
     * cancels this loop.
     */
    public static final class LoadProgressAnimator {
        public float progress;
        public final ToolbarLayout toolbarLayout;
        public final Handler handler;

        public LoadProgressAnimator(ToolbarLayout layout) {
            this.toolbarLayout = layout;
            this.handler = new Handler(Looper.getMainLooper()) {
                @Override // android.os.Handler
                public final void handleMessage(Message message) {
                    // Math.min returns exactly 1.0f once the sum reaches it, so the equality test
                    // below ends the loop despite float rounding.
                    LoadProgressAnimator.this.progress = Math.min(1.0f, LoadProgressAnimator.this.progress + 0.1f);
                    LoadProgressAnimator.this.toolbarLayout.setLoadProgress(LoadProgressAnimator.this.progress);
                    if (LoadProgressAnimator.this.progress == 1.0f) {
                        LoadProgressAnimator.this.toolbarLayout.setLoadingVisible(true);
                    } else {
                        sendEmptyMessageDelayed(1, 10);
                    }
                }
            };
        }
    }

    /**
     * Undoes the hooks made by construction and setup: it detaches the load observer from the
     * current tab, destroys both bars, clears the theme singleton's listener, stops the menu
     * handler, unregisters the menu service and broadcast receiver, disposes the custom menu
     * subscription, and clears the observer hub and the suggestion callback.
     */
    public void release() {
        Tab currentTab = this.dataProvider.getCurrentTab();
        if (currentTab != null) {
            currentTab.removeObserver(this.progressObserver);
        }
        this.bottomBarLayout.destroy();
        BackPressHandler backPressHandler = this.menuController;
        backPressHandler.getClass();
        String themeTag = ThemeManager.TAG;
        ThemeManager.Holder.INSTANCE.listener = null;
        MenuReceiverHelper receiverHelper = backPressHandler.receiverHelper;
        Handler handler = receiverHelper.handler;
        if (handler != null) {
            // A null token makes Handler remove every pending callback and message.
            handler.removeCallbacksAndMessages(null);
        }
        ServiceRegistry.unregister(MenuService.class);
        LocalBroadcastManager.getInstance(receiverHelper.context).unregisterReceiver(receiverHelper.receiver);
        CustomMenuView customMenuView = backPressHandler.customMenuView;
        if (customMenuView != null) {
            Disposable disposable = customMenuView.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
        }
        this.toolbarLayout.destroy();
        ObserverHub.getInstance().deleteObservers();
        SuggestionWrapper suggestionWrapper = SuggestionWrapper.instance;
        if (suggestionWrapper != null) {
            suggestionWrapper.callback = null;
        }
    }

    public void refresh() {
        if (this.attached) {
            this.toolbarLayout.refreshButtons();
        }
    }

    /**
     * Cancels any running animator step first, so it cannot override the visibility set here.
     */
    public void setLoadingVisible(boolean z) {
        this.progressAnimator.handler.removeMessages(1);
        this.toolbarLayout.setLoadingVisible(z);
        this.bottomBarLayout.setLoadingVisible(z);
    }

    /**
     * Must run after construction and before the observers can receive events. It stores the tab
     * model, wires the bottom-bar click handlers, registers the activity observer on the model and
     * the tab observer on each current item, then syncs the bars through updateState. If the model
     * is already initialized it completes readiness at once instead of waiting for onReady.
     */
    public void setup(TabModelSource tabModelSource, ContentController pageHost, ToolbarClickListener toolbarClickListener, NewTabMenuClickListener newTabClickListener, BookmarkClickListener bookmarkClickListener) {
        this.tabModel = tabModelSource;
        this.bottomBarLayout.setOnTabSwitcherClickHandler(toolbarClickListener);
        this.bottomBarLayout.setOnNewTabClickHandler(newTabClickListener);
        this.bottomBarLayout.setBookmarkClickHandler(bookmarkClickListener);
        this.bottomBarLayout.setCustomTabCloseClickHandler(null);
        this.dataProvider.tabModel = this.tabModel;
        this.toolbarLayout.addOnAttachStateChangeListener(new AttachStateListener(this, pageHost));
        // The flag is cleared and then set around the page-host registration, so after this block
        // it is true whether or not a page host was given.
        this.listenerRegistered = false;
        if (pageHost != null) {
            pageHost.observers.addObserver(this.layoutObserver);
        }
        this.listenerRegistered = true;
        this.tabModel.addObserver(this.activityObserver);
        for (Item item : this.tabModel.getItems()) {
            item.addObserver(this.tabObserver);
        }
        // Runs before the readiness check, so the bars show the current tab even while the model
        // is still uninitialized.
        updateState();
        if (this.tabModel.isInitialized()) {
            this.ready = true;
        }
        // Same steps as ToolbarActivityObserver.onReady; whichever of the two first sees the model
        // ready with listeners registered performs them.
        if (this.ready && this.listenerRegistered) {
            this.toolbarLayout.onReady();
            this.bottomBarLayout.getClass();
            updateTabCount();
        }
        this.toolbarLayout.onSetupComplete();
        // Set last, so refresh and setUrlBarFocus ignore calls made while setup is still running.
        this.attached = true;
    }

    public void onConfigurationChanged(Configuration configuration) {
        this.bottomBarLayout.onConfigurationChanged(configuration);
        this.toolbarLayout.onConfigurationChanged(configuration);
        this.menuController.updateConfiguration();
    }

    /**
     * Picks the tab to show: the tabIndex entry if it is set and present, else the model's current
     * tab. It publishes that tab and its feature flag to the data provider, refreshes the location
     * bar and progress, and moves the load observer when the tab changed. Example: switching from
     * tab A to tab B removes the observer from A, clears A's isSuspended, adds the observer to B
     * and redraws both bar layouts.
     */
    public void updateState() {
        int i = this.tabIndex;
        Tab tab = i != -1 ? this.tabModel.getTab(i) : null;
        if (tab == null) {
            tab = this.tabModel.getCurrentTab();
        }
        boolean originalFeatureEnable = this.dataProvider.featureEnabled;
        Tab previousTab = this.dataProvider.getCurrentTab();
        boolean featureEnabled;
        if (tab != null) {
            featureEnabled = tab.isFeatureEnabled();
        } else {
            // With no tab, the feature flag falls back to the model's incognito state.
            featureEnabled = this.tabModel.isIncognito();
        }
        this.dataProvider.tab = tab;
        this.dataProvider.featureEnabled = featureEnabled;
        Tab newTab = this.dataProvider.getCurrentTab();
        this.locationBar.refresh();
        refreshLocationBar();
        // The tab is read back from the data provider after the assignment; when it is null, both
        // progress bars are hidden.
        if (newTab == null) {
            setLoadingVisible(false);
        } else {
            // A stale animation is cancelled before the new tab's progress is shown; the tab
            // reports percent, e.g. 30 becomes 0.30.
            this.progressAnimator.handler.removeMessages(1);
            if (newTab.isLoading()) {
                showLoadingIndicator();
                setLoadProgress(newTab.getLoadProgress() / 100.0f);
            } else {
                setLoadingVisible(false);
            }
        }
        // Layouts are redrawn when either the tab or its feature flag changed, but the observer
        // moves only when the tab itself changed.
        if (previousTab != tab || originalFeatureEnable != featureEnabled) {
            if (previousTab != tab) {
                if (previousTab != null) {
                    previousTab.removeObserver(this.progressObserver);
                    previousTab.isSuspended = false;
                }
                if (tab != null) {
                    tab.addObserver(this.progressObserver);
                }
            }
            this.toolbarLayout.refreshLayout();
            this.bottomBarLayout.refreshLayout();
        }
    }

    /**
     * Sends progress in the range 0 to 1 to both bars, raised to at least 0.05 so that a started
     * load is visible: 0.0 shows as 0.05, while 0.65 stays 0.65. Nothing is drawn while the
     * current tab has its progress suppressed.
     */
    public void setLoadProgress(float f) {
        if (!this.dataProvider.getCurrentTab().progressSuppressed) {
            float minProgress = Math.max(f, 0.05f);
            this.toolbarLayout.setLoadProgress(minProgress);
            this.bottomBarLayout.setLoadProgress(minProgress);
        }
    }

    /**
     * Focus is read before the change, so all URL text is selected only when the bar was already
     * focused and focus is requested again.
     */
    public void setUrlBarFocus(boolean z) {
        if (this.attached) {
            LocationBar bar = this.locationBar;
            boolean focused = ((LocationBarLayout) bar).urlBarFocused;
            bar.setUrlBarFocus(z);
            if (focused && z) {
                ((LocationBarLayout) this.locationBar).urlBar.selectAll();
            }
        }
    }

    /**
     * Updates both bars' loading state only when the top progress bar is missing or not attached;
     * while an attached bar exists, the call does nothing.
     */
    public void showLoadingIndicator() {
        ToolbarLayout layout = this.toolbarLayout;
        miui.globalbrowser.ui.loadprogressbar.progressview.ToolbarProgressBar bar = layout.progressBar;
        if (!(bar != null && bar.attached)) {
            layout.updateLoading();
            this.bottomBarLayout.updateLoading();
        }
    }

    /**
     * Reads the current tab's back and forward state and passes the tab, which may be null, to the
     * bottom bar.
     */
    public void updateTabState() {
        Tab currentTab = this.dataProvider.getCurrentTab();
        ToolbarLayout layout = this.toolbarLayout;
        if (currentTab != null) {
            currentTab.canGoBack();
        }
        layout.getClass();
        ToolbarLayout layout2 = this.toolbarLayout;
        if (currentTab != null) {
            currentTab.canGoForward();
        }
        layout2.getClass();
        this.dataProvider.getCurrentTab();
        this.toolbarLayout.getClass();
        this.dataProvider.getCurrentTab();
        this.bottomBarLayout.updateTab(currentTab);
    }

    /**
     * Shows the model's tab count on the bottom bar once the manager is ready, unless the global
     * suppressTabCount flag is set. Calls made earlier are dropped; setup and onReady call this
     * again once the manager is ready.
     */
    public void updateTabCount() {
        if (this.ready && !AppContextHolder.suppressTabCount) {
            this.bottomBarLayout.updateTabCount(this.tabModel.getTabs().getCount());
        }
    }

    /**
     * Refreshes the location bar view, then the tab state that depends on the same current tab.
     */
    public void refreshLocationBar() {
        ((LocationBarLayout) this.locationBar).refresh();
        updateTabState();
    }

    @Override
    public void setToolbarFullscreen(boolean z) {
        // Only the top toolbar changes; the bottom bar is left as it is.
        this.toolbarLayout.setFullscreen(z);
    }
}
