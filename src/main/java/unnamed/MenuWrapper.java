/*
 * Keeps one wrapper per MenuItem and per SubMenu, keyed by the original object, so repeated
 * lookups return the same wrapper instance. Null input returns null, and each map is created only
 * on first use.
 */
package unnamed;

import android.view.MenuItem;
import android.view.SubMenu;

import java.util.HashMap;

/**
 * Caches wrappers for menu items and sub-menus of the wrapped object.
 */
public abstract class MenuWrapper<T> extends WrapperTask {

    /**
     * Keys use the menu items' own equals and hashCode, so two items that compare equal share one
     * wrapper.
     */
    public HashMap<MenuItem, MenuItemWrapper> menuItemWrappers;
    public HashMap<SubMenu, SubMenu> subMenuWrappers;

    public MenuWrapper(T wrappedObj) {
        super(wrappedObj);
    }

    public final MenuItemWrapper getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }

        // Created lazily, so a wrapper that never wraps an item never allocates a map.
        if (menuItemWrappers == null) {
            menuItemWrappers = new HashMap<MenuItem, MenuItemWrapper>();
        }

        MenuItemWrapper menuItemWrapper = menuItemWrappers.get(menuItem);
        if (menuItemWrapper == null) {
            menuItemWrapper = new MenuItemWrapper(menuItem);
            menuItemWrappers.put(menuItem, menuItemWrapper);
        }
        return menuItemWrapper;
    }

    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu == null) {
            return null;
        }

        if (subMenuWrappers == null) {
            subMenuWrappers = new HashMap<SubMenu, SubMenu>();
        }

        SubMenu subMenuWrapper = subMenuWrappers.get(subMenu);
        if (subMenuWrapper == null) {
            // A SubMenuWrapper is built and stored under the SubMenu type, so callers see only the
            // SubMenu interface.
            subMenuWrapper = new SubMenuWrapper(subMenu);
            subMenuWrappers.put(subMenu, subMenuWrapper);
        }
        return subMenuWrapper;
    }
}
