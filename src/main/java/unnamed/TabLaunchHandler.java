/*
 * Interfaces for opening tabs: Launcher adds richer overloads on top of the basic createNewTab.
 */
package unnamed;

/** Gives out the object that opens new tabs in the normal or the incognito list of a window. */
public interface TabLaunchHandler {

    /**
     * The return type is Launcher, the wider of the two interfaces, so callers get all three open
     * methods.
     */
    Launcher getTabCreator(boolean incognito);

    /** Opens new tabs. */
    interface TabCreator {
        /** Opens url in a new tab and returns it. */
        Tab createNewTab(String url, TabModel.TabLaunchType type);
    }

    /** A TabCreator that also opens pages with their load parameters and the intent that sent them. */
    interface Launcher extends TabCreator {
        Tab launchUrl(String url, TabModel.TabLaunchType type);

        Tab launchTab(LoadUrlParams params, TabModel.TabLaunchType type, Tab parent, android.content.Intent intent);
    }
}
