/*
 * Relays page-load events of the shown tab to ToolbarManager, which turns them into progress-bar
 * and location-bar updates. ToolbarManager.updateState adds this observer only to the tab it shows
 * and removes it from the previous one, so each callback concerns the visible tab. Tabs with
 * progressSuppressed set get no progress updates here.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import unnamed.AbstractBinder;
import unnamed.Tab;

public final class ToolbarLoadObserver extends AbstractBinder {
    public final ToolbarManager manager;

    public ToolbarLoadObserver(ToolbarManager toolbarManager) {
        manager = toolbarManager;
    }

    @Override
    public void onLoadProgress(Tab tab, int i) {
        // Native pages also get no progress, since they have no web load to show.
        if (!tab.isShowingNativePage() && !tab.progressSuppressed) {
            // An early report re-shows the loading indicator before the bar advances.
            if (i < 40) {
                manager.showLoadingIndicator();
            }
            // Progress arrives as a percentage, e.g. 65 becomes 0.65f; setLoadProgress still
            // raises values below 0.05.
            manager.setLoadProgress(((float) i) / 100.0f);
        }
    }

    @Override
    public void onPageLoadFinished(Tab tab) {
        manager.updateTabState();
        manager.refreshLocationBar();
        // Cancels any pending animator step so it cannot move the bar after the load has finished.
        manager.progressAnimator.handler.removeMessages(1);
        if (!tab.progressSuppressed) {
            manager.toolbarLayout.updateLoading();
            manager.bottomBarLayout.updateLoading();
            manager.setLoadProgress(0.0f);
        }
    }

    @Override
    public void onUrlChanged(Tab tab, String url) {
        manager.showLoadingIndicator();
    }

    @Override
    public void onPageLoadStarted(String url, boolean z) {
        manager.toolbarLayout.startProgress();
    }

    @Override
    public void onPageStarted(Tab tab) {
        manager.toolbarLayout.resetProgress();
        manager.toolbarLayout.updateUi();
    }

    @Override
    public void onFaviconUpdated(Tab tab) {
        manager.bottomBarLayout.updateTab(tab);
        manager.toolbarLayout.updateTab(tab);
    }

    @Override
    public void onSecurityStateChanged(Tab tab, boolean z) {
        if (z) {
            manager.toolbarLayout.getClass();
            manager.refreshLocationBar();
            if (tab.progressSuppressed) {
                manager.setLoadingVisible(false);
                return;
            }
            // A partial progress strictly between 0.05 and 1 is jumped to full before the bar is
            // shown.
            if (tab.getLoadProgress() > 0.05f && tab.getLoadProgress() < 1.0f) {
                manager.setLoadProgress(1.0f);
            }
            manager.setLoadingVisible(true);
        }
    }

    @Override
    public void onTabDetached(Tab tab) {
        manager.locationBar.getClass();
    }

    @Override
    public void onRenderPaused(Tab tab) {
    }

    @Override
    public void onTabRefreshed(Tab tab) {
        manager.refreshLocationBar();
    }
}
