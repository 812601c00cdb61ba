package unnamed;

/**
 * The view of the window's active tab, as the activity hands it to the toolbar animation.
 */
public interface ActiveTab {
}
