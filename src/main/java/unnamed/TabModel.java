/*
 * One interface serves both a plain list and the selector over two lists. The first block is
 * per-list and the second is window-wide; a list answers window-wide questions by forwarding them
 * to its selector. Many defaults are aliases that just call a primary method (select,
 * getCurrentIndex, getTabs, getTab, addListObserver). Implementers therefore supply only the
 * primary methods, and callers may use either name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of tabs. One list holds the normal or the incognito tabs of a window; the window's
 * selector (TabModelSelector) holds both lists and applies the list operations to the list it
 * currently shows, so callers can use either through this type.
 */
public interface TabModel {

    /** How a tab came to be opened. */
    enum TabLaunchType {
        /**
         * The launch type decides selection in TabModelImpl.addTab: every type except
         * FROM_LONGPRESS_BACKGROUND and FROM_RESTORE selects the new tab.
         */
        FROM_LINK,
        FROM_EXTERNAL_APP,
        FROM_MENU_OR_OVERVIEW,
        FROM_LONGPRESS_FOREGROUND,
        FROM_LONGPRESS_BACKGROUND,
        FROM_RESTORE,
        FROM_INSTANT
    }

    /** Why a tab was selected. FROM_EXIT selects it without showing it (the window is leaving). */
    enum TabSelectionType {
        /**
         * closeAndSwitch passes FROM_CLOSE, or FROM_EXIT when uponExit is set, for the tab that
         * takes over. addTab passes FROM_NEW.
         */
        FROM_CLOSE,
        FROM_EXIT,
        FROM_NEW,
        FROM_USER
    }

    // ---- one list of tabs ----

    boolean isIncognito();

    int getCount();

    /** The tab at index, or null when index is out of range. */
    Tab getTabAt(int index);

    /** Index of the selected tab, -1 when there is none. */
    int getIndex();

    default int getCurrentIndex() {
        return getIndex();
    }

    /**
     * This default compares by identity and scans with getTabAt. TabModelImpl overrides it with
     * ArrayList.indexOf, which compares with equals.
     */
    default int indexOf(Tab tab) {
        for (int i = 0; i < getCount(); i++) {
            if (getTabAt(i) == tab) return i;
        }
        return -1;
    }

    default Tab getCurrentTab() {
        // With no selection getIndex returns -1, which getTabAt turns into null.
        return getTabAt(getIndex());
    }

    void selectTab(int index, TabSelectionType type);

    default void select(int index, TabSelectionType type) {
        selectTab(index, type);
    }

    default void closeTab(Tab tab) {
        // The default close is not on exit, so a selected tab's successor is shown with
        // FROM_CLOSE.
        closeAndSwitch(tab, true, false, false);
    }

    /**
     * Closes the tab and, when it was selected, selects its parent or a neighbour. uponExit means
     * the window is leaving, so that tab is selected but not shown. The overview animates closing
     * itself and no closure can be undone here, so animate and canUndo change nothing.
     */
    void closeAndSwitch(Tab tab, boolean animate, boolean uponExit, boolean canUndo);

    void closeAllTabs();

    /** The plain list of tabs: a list itself, or the current list of a selector. */
    TabModel getTabList();

    default TabModel getTabs() {
        return getTabList();
    }

    /** Observers of adding, selecting and closing tabs; a selector adds them to both lists. */
    void addObserver(ItemObserver observer);

    void removeObserver(ItemObserver observer);

    // ---- the window's selector over both lists ----

    /** The list shown now. */
    Item getCurrentItem();

    default TabModel getCurrentModel() {
        return getCurrentItem();
    }

    /**
     * Returns the requested list even when the other list is shown.
     */
    CallbackHolder getModel(boolean incognito);

    /** Both lists, normal first. */
    List<CallbackHolder> getModels();

    default Iterable<Item> getItems() {
        // Returns a copy, so the caller can iterate while the lists change. The ArrayList<Item>
        // constructor compiles only because CallbackHolder is a subtype of Item.
        return new ArrayList<Item>(getModels());
    }

    boolean isIncognitoSelected();

    void selectModel(boolean incognito);

    /** The tab with that id in any list, or null. */
    Tab getTabById(int tabId);

    default Tab getTab(int tabId) {
        return getTabById(tabId);
    }

    /** True once the saved tabs have been restored. */
    boolean isInitialized();

    /** Observers of the window switching lists and of its tabs being restored. */
    void addObserver(ListObserver observer);

    void removeObserver(ListObserver observer);

    default void addListObserver(ListObserver observer) {
        addObserver(observer);
    }

    default void removeListObserver(ListObserver observer) {
        removeObserver(observer);
    }

    /** Opens params in a new tab of the normal or incognito list, after parent when given. */
    Tab loadUrl(LoadUrlParams params, TabLaunchType type, Tab parent, boolean incognito);

    /** Destroys the tabs without closing them, so their saved state stays. */
    void destroy();
}
