/*
 * Binds one ContentManager to a tab-list observer; onTabChanged is the only event it acts on.
 */
package unnamed;

/**
 * Keeps a window's tab overview on the list the window shows: when the window switches between
 * its normal and incognito tabs while the overview is showing, the overview switches too.
 */
public final class SelectorCallbacks extends ListObserver {
    public final ContentManager manager;

    public SelectorCallbacks(ContentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabChanged(Item list) {
        // Acts only while the overview shows: the list's incognito flag picks which set of tabs
        // the nav screen displays. At any other time the change is ignored.
        if (manager.isOverviewShowing()) manager.navController.navScreen.updateIncognito(list.isIncognito());
    }
}
