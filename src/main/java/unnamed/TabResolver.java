/*
 * Static lookups over any TabModel that use only getCount, getTabAt and getIndex; nothing is
 * cached, so results follow the list as it is at each call.
 */
package unnamed;

/** Tab lookups in a list of tabs (or the list a window shows). */
public final class TabResolver {
    private TabResolver() {
    }

    /** The selected tab, or null. */
    public static Tab getCurrentTab(TabModel model) {
        // A null model gives null; what an index of -1 returns is up to the model.
        return model == null ? null : model.getTabAt(model.getIndex());
    }

    /** The tab that a close command acts on: the selected one. */
    public static Tab findTab(TabModel model) {
        return getCurrentTab(model);
    }

    public static Tab findTab(TabModel model, int tabId) {
        // An id that is absent passes -1 to getTabAt, so the result then depends on the model.
        return model.getTabAt(findTabIndex(model, tabId));
    }

    /** Index of the tab with tabId, -1 when the list has none. */
    public static int findTabIndex(TabModel model, int tabId) {
        for (int i = 0; i < model.getCount(); i++) {
            // Linear scan; the first tab with the id wins.
            if (model.getTabAt(i).tabId == tabId) return i;
        }
        return -1;
    }

    public static int indexOf(TabModel model, int tabId) {
        return findTabIndex(model, tabId);
    }
}
