/*
 * Relays tab-model list events to ToolbarManager. onReady marks the manager ready and, only if
 * setup has already registered its listeners, repeats setup's readiness steps. Each tab change
 * reruns updateState and refreshes the tab count.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import unnamed.Item;
import unnamed.ListObserver;

public final class ToolbarActivityObserver extends ListObserver {
    public final ToolbarManager manager;

    public ToolbarActivityObserver(ToolbarManager toolbarManager) {
        manager = toolbarManager;
    }

    @Override
    public void onReady() {
        manager.ready = true;
        if (manager.listenerRegistered) {
            manager.toolbarLayout.onReady();
            manager.bottomBarLayout.getClass();
            manager.updateTabCount();
        }
    }

    @Override
    public void onTabChanged(Item item) {
        manager.updateState();
        manager.updateTabCount();
    }
}
