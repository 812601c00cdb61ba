/*
 * On each broadcast, reaches the menu view through the controller's host. It then sets the pinned
 * row's selected state from the current tab's feature flag and refreshes which grid items show.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;

/**
 * Local broadcast ACTION_INCOGNITO_MODE_PREFERENCES_UPDATE: the incognito setting changed, so the
 * open menu's incognito row is brought up to date.
 */
public final class IncognitoReceiver extends BroadcastReceiver {
    public final MenuItemController controller;

    public IncognitoReceiver(MenuItemController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no host there is no menu to reach. A host of any type other than MenuOwnerHost
        // would fail the cast below.
        if (controller.host == null) {
            return;
        }
        CustomMenuView menu = ((MenuOwnerHost) controller.host).owner.customMenuView;
        Tab tab = controller.getCurrentTab();
        if (menu != null && tab != null) {
            menu.pinnedItem.setSelected(tab.isFeatureEnabled());
            menu.updateGridItemVisibility();
        }
    }
}
