package unnamed;

import android.view.MenuItem;

/**
 * Stands in for the support library's menu item wrapper (a fork of appcompat's
 * MenuItemWrapperICS, not served): the wrapper MenuWrapper keeps per menu item, holding the item.
 */
public class MenuItemWrapper {
    public final MenuItem menuItem;

    public MenuItemWrapper(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
