/*
 * Relays tab-model item events to ToolbarManager. Additions, closures and updates refresh both the
 * tab count and the shown tab, while a navigation refreshes only the count. A selection clears any
 * preferred tabIndex, so updateState falls back to the model's current tab before the toolbar UI
 * is updated.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import unnamed.TabModel;
import unnamed.ItemObserver;
import unnamed.Tab;

public final class ToolbarTabObserver extends ItemObserver {
    public final ToolbarManager manager;

    public ToolbarTabObserver(ToolbarManager toolbarManager) {
        manager = toolbarManager;
    }

    @Override
    public void onTabAdded(Tab tab) {
        manager.updateTabCount();
        manager.updateState();
    }

    @Override
    public void onTabClosed(Tab tab) {
        manager.updateTabCount();
        manager.updateState();
    }

    @Override
    public void onTabSelected(Tab tab, int i) {
        manager.tabIndex = -1;
        manager.updateState();
        manager.toolbarLayout.updateUi();
    }

    @Override
    public void onTabNavigated(Tab tab, TabModel.TabLaunchType observation) {
        manager.updateTabCount();
    }

    @Override
    public void onUpdate() {
        manager.updateTabCount();
        manager.updateState();
    }

    @Override
    public void onTabUpdated(Tab tab) {
        manager.updateTabCount();
        manager.updateState();
    }
}
