/*
 * Wraps the BackPressHandler passed in as its owner; the owner is fixed for the host's whole life.
 */
package unnamed;

/**
 * MenuItemController's host in the browser window: the menu controller whose panels the menu
 * items open (find bar, tool box) and that exits the window.
 */
public final class MenuOwnerHost implements MenuItemController.MenuHost {
    public final BackPressHandler owner;

    public MenuOwnerHost(BackPressHandler owner) {
        this.owner = owner;
    }
}
