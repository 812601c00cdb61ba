/*
 * Keeps an ArrayList of tabs and a selected index, and keeps that index on the same tab across
 * inserts and removals. Observers are always notified over a copy of the observer list, so an
 * observer may unregister during a callback. Showing a tab never happens here: selectTab and the
 * close methods ask the selector either to switch lists, which shows that list's selected tab, or
 * to show a given tab. Everything window-wide is forwarded to the selector.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of tabs of a window, normal or incognito, and which of them is selected. Selecting a
 * tab asks the window's selector to show it; the questions about the window as a whole go to the
 * selector too.
 */
public final class TabModelImpl implements CallbackHolder {
    public final TabModelSelector selector;
    public final boolean incognito;
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final ArrayList<ItemObserver> observers = new ArrayList<>();
    /**
     * -1 means nothing is selected; selectTab otherwise keeps it within the range of tabs.
     */
    public int index = -1;

    public TabModelImpl(TabModelSelector selector, boolean incognito) {
        this.selector = selector;
        this.incognito = incognito;
    }

    @Override
    public boolean isIncognito() {
        return incognito;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Tab getTabAt(int i) {
        return i < 0 || i >= tabs.size() ? null : tabs.get(i);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int indexOf(Tab tab) {
        return tabs.indexOf(tab);
    }

    /**
     * Adds tab at position (at the end when position is out of range). It is selected unless it
     * opens in the background or is being restored.
     */
    public void addTab(Tab tab, int position, TabLaunchType type) {
        // onOpen fires before the tab is in the list, so observers cannot find it by index yet.
        for (ItemObserver o : new ArrayList<>(observers)) o.onOpen(tab);
        boolean select = type != TabLaunchType.FROM_LONGPRESS_BACKGROUND && type != TabLaunchType.FROM_RESTORE;
        if (position < 0 || position > tabs.size()) position = tabs.size();
        tabs.add(position, tab);
        // Keeps the selection on the same tab: with tab 3 selected, a background tab inserted at 1
        // moves the index to 4. A selecting insert skips this, because selectTab resets the index.
        if (!select && index >= position) index++;
        for (ItemObserver o : new ArrayList<>(observers)) {
            o.onTabAdded(tab);
            o.onCommit(tab, type);
            o.onTabNavigated(tab, type);
            o.onPageSwitched(tab, type);
        }
        selector.notifyNewTab(this, tab);
        if (select) selectTab(position, TabSelectionType.FROM_NEW);
    }

    @Override
    public void selectTab(int i, TabSelectionType type) {
        Tab last = getTabAt(index);
        int lastId = last != null ? last.tabId : -1;
        // The index is clamped: with 5 tabs, selectTab(9) picks 4 and selectTab(-2) picks 0. An
        // empty list gives -1.
        index = tabs.isEmpty() ? -1 : Math.max(0, Math.min(i, tabs.size() - 1));
        Tab tab = getTabAt(index);
        if (selector.isIncognitoSelected() != incognito) {
            // Switching to this list shows its selected tab, the one just set.
            selector.selectModel(incognito);
        } else {
            // This list is already shown, so the selector is asked to show the tab directly, or
            // null when the list is empty.
            selector.requestToShowTab(tab, type);
        }
        // For an empty list the selector has still been called, but observers get no selection
        // event.
        if (tab == null) return;
        for (ItemObserver o : new ArrayList<>(observers)) {
            o.onTabSelected(tab, lastId);
            o.onIndexChanged(tab, lastId);
        }
    }

    @Override
    public void closeAndSwitch(Tab tab, boolean animate, boolean uponExit, boolean canUndo) {
        int i = tabs.indexOf(tab);
        if (i < 0) return;
        // onClose fires while the tab is still in the list and the index is unchanged.
        for (ItemObserver o : new ArrayList<>(observers)) o.onClose(tab);
        boolean wasSelected = i == index;
        Tab next = null;
        if (wasSelected) {
            // The parent tab comes back when it is in this list, else the tab before, else after.
            for (Tab t : tabs) {
                // There is no break, so if several tabs carry the parent's id, the last one in
                // list order wins.
                if (t != tab && t.tabId == tab.parentId) next = t;
            }
            // Closing index 0 tries index 1, and closing index 3 tries index 2. With only one tab,
            // getTabAt returns null.
            if (next == null) next = getTabAt(i > 0 ? i - 1 : i + 1);
        }
        tabs.remove(i);
        // Closing a tab before the selection shifts it down: with tab 4 selected, closing tab 1
        // makes the index 3.
        if (!wasSelected && i < index) index--;
        if (wasSelected) {
            boolean shown = selector.isIncognitoSelected() == incognito;
            // Reset first, so selectTab's lookup of the previous tab finds none and reports lastId
            // -1 instead of reading a stale index after the removal.
            index = -1;
            if (next != null && shown) {
                selectTab(tabs.indexOf(next), uponExit ? TabSelectionType.FROM_EXIT : TabSelectionType.FROM_CLOSE);
            } else if (next != null) {
                // In a hidden list, next is only recorded as the selection; nothing is asked to
                // show it.
                index = tabs.indexOf(next);
            } else if (shown && incognito) {
                // The last incognito tab is gone: the window goes back to its normal tabs.
                selector.selectModel(false);
            } else if (shown) {
                selector.requestToShowTab(null, TabSelectionType.FROM_CLOSE);
            }
        }
        finishClosing(tab);
    }

    @Override
    public void closeAllTabs() {
        // A copy is needed because tabs is cleared before finishClosing runs.
        ArrayList<Tab> closing = new ArrayList<>(tabs);
        for (Tab tab : closing) {
            for (ItemObserver o : new ArrayList<>(observers)) o.onClose(tab);
        }
        tabs.clear();
        index = -1;
        // The list is already empty when the selector switches lists or shows null, so nothing can
        // pick a closed tab.
        if (selector.isIncognitoSelected() == incognito) {
            if (incognito) {
                selector.selectModel(false);
            } else {
                selector.requestToShowTab(null, TabSelectionType.FROM_CLOSE);
            }
        }
        for (Tab tab : closing) finishClosing(tab);
        // onUpdate fires once for the whole batch, after every tab has been destroyed.
        for (ItemObserver o : new ArrayList<>(observers)) o.onUpdate();
    }

    /** Tells the observers, drops the tab's saved state and destroys it. */
    private void finishClosing(Tab tab) {
        for (ItemObserver o : new ArrayList<>(observers)) {
            o.onTabClosed(tab);
            o.onDetached(tab);
        }
        // Called before tab.destroy(), so the selector still receives a live tab.
        selector.onTabClosed(tab);
        tab.destroy();
    }

    @Override
    public TabModel getTabList() {
        return this;
    }

    @Override
    public void addObserver(ItemObserver observer) {
        // Duplicates are ignored, so a single removeObserver undoes any number of adds.
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void removeObserver(ItemObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Item getCurrentItem() {
        return selector.getCurrentItem();
    }

    @Override
    public CallbackHolder getModel(boolean incognito) {
        return selector.getModel(incognito);
    }

    @Override
    public List<CallbackHolder> getModels() {
        return selector.getModels();
    }

    @Override
    public boolean isIncognitoSelected() {
        return selector.isIncognitoSelected();
    }

    @Override
    public void selectModel(boolean incognito) {
        selector.selectModel(incognito);
    }

    /** Looks only in this list. */
    @Override
    public Tab getTabById(int tabId) {
        for (Tab tab : tabs) {
            if (tab.tabId == tabId) return tab;
        }
        return null;
    }

    @Override
    public boolean isInitialized() {
        return selector.isInitialized();
    }

    @Override
    public void addObserver(ListObserver observer) {
        selector.addObserver(observer);
    }

    @Override
    public void removeObserver(ListObserver observer) {
        selector.removeObserver(observer);
    }

    @Override
    public Tab loadUrl(LoadUrlParams params, TabLaunchType type, Tab parent, boolean incognito) {
        return selector.loadUrl(params, type, parent, incognito);
    }

    @Override
    public void destroy() {
        // Unlike closeAllTabs, this sends no close callbacks and no selector notifications, so
        // observers hear nothing.
        for (Tab tab : tabs) tab.destroy();
        tabs.clear();
        index = -1;
    }
}
