/*
 * Holds one window's two tab lists and forwards the list calls of TabModel to whichever one
 * incognitoSelected picks. requestToShowTab is the one place where the shown tab changes. The tab
 * it leaves is hidden and queued for saving, so switching tabs and switching lists (selectModel)
 * both save the tab left behind. Saved state lives in a subdirectory per window index. onRestore
 * only starts the read that persistence.loadState later waits on, and restoreComplete tells
 * observers once. Observers are always called over a copy of their list, so one may unregister
 * while it is being called.
 */
package unnamed;

import android.content.Context;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The tabs of a browser window: its normal and incognito lists, which of them is shown, the one
 * tab whose page is shown, and their saved state (persistence). The list operations of TabModel
 * apply to the list shown.
 */
public class TabModelSelector implements TabModelSource {

    /** Observer of the window's tabs; every event does nothing unless overridden. */
    public interface Observer {
        /** The window switched from oldModel to newModel. */
        default void onTabModelSelected(TabModel newModel, TabModel oldModel) {
        }

        /** tab is the one whose page the window shows now. */
        default void onTabShown(Tab tab) {
        }

        /**
         * A tab was added to list; notifyNewTab calls these observers before the list observers.
         */
        default void onNewTabCreated(TabModel list, Tab tab) {
        }

        /** The saved tabs have been restored. */
        default void onTabStateInitialized() {
        }
    }

    public final ChromeActivity activity;
    /**
     * Names the window's own state subdirectory, so each window saves and restores its tabs apart
     * from the others.
     */
    public final int windowIndex;
    /**
     * Created once in the constructor; getCurrentItem picks between the two by incognitoSelected.
     */
    public final TabModelImpl normalModel;
    public final TabModelImpl incognitoModel;
    public final TabLauncher normalLauncher;
    public final TabLauncher incognitoLauncher;
    public final TabPersistence persistence;
    /** True while saved tabs still wait in persistence; one can then be restored on request. */
    public final AtomicBoolean ready = new AtomicBoolean(true);
    /** The window's content, which knows whether the overview is showing. */
    public ContentController listener;
    /**
     * Never iterated directly: each notification walks a copy, so an observer may add or remove
     * observers from inside a callback.
     */
    public final ArrayList<Observer> observers = new ArrayList<>();
    public final ArrayList<ListObserver> listObservers = new ArrayList<>();
    /**
     * Only selectModel changes this, and every forwarded TabModel call goes to the list it picks.
     */
    public boolean incognitoSelected;
    /**
     * Set once by restoreComplete and reported by isInitialized.
     */
    public boolean tabStateInitialized;
    /** The tab whose page is shown, null when none. */
    public Tab visibleTab;

    public TabModelSelector(ChromeActivity activity, int windowIndex) {
        this.activity = activity;
        this.windowIndex = windowIndex;
        normalModel = new TabModelImpl(this, false);
        incognitoModel = new TabModelImpl(this, true);
        normalLauncher = new TabLauncher(this, false);
        incognitoLauncher = new TabLauncher(this, true);
        // For example, window 1 uses the directory "1" inside the app's private "tabs" directory;
        // TabPersistence creates it.
        File dir = new File(activity.getDir("tabs", Context.MODE_PRIVATE), String.valueOf(windowIndex));
        persistence = new TabPersistence(this, dir);
    }

    public TabLauncher getTabLauncher(boolean incognito) {
        return incognito ? incognitoLauncher : normalLauncher;
    }

    /**
     * Hides the tab shown so far (queueing its state to be saved) and shows tab, unless the
     * window is leaving (FROM_EXIT). A null tab only hides.
     */
    public void requestToShowTab(Tab tab, TabSelectionType type) {
        // Hiding and queueing happen only when a different tab was shown. Asking again for the
        // same tab skips them, so it is not hidden and shown again.
        if (visibleTab != null && visibleTab != tab) {
            visibleTab.hide();
            persistence.addTabToSaveQueue(visibleTab);
            visibleTab = null;
        }
        // Stops for a null tab, which only hides, and for a tab already shown and not hidden. A
        // visibleTab that is hidden, as resume finds it, falls through and is shown again.
        if (tab == null || (visibleTab == tab && !tab.isHidden)) return;
        visibleTab = tab;
        // On FROM_EXIT the tab is recorded as visible, but it is not shown and observers hear
        // nothing.
        if (type == TabSelectionType.FROM_EXIT) return;
        tab.show();
        for (Observer o : new ArrayList<>(observers)) o.onTabShown(tab);
    }

    /** One of the lists closed tab: it is no longer shown nor saved. */
    void onTabClosed(Tab tab) {
        // Cleared so that the next requestToShowTab does not hide a closed tab or queue it for
        // saving.
        if (visibleTab == tab) visibleTab = null;
        // removeTab also takes the tab out of the save queue, so a flush already posted does not
        // write it back after its files are deleted.
        persistence.removeTab(tab);
    }

    void notifyNewTab(TabModel list, Tab tab) {
        for (Observer o : new ArrayList<>(observers)) o.onNewTabCreated(list, tab);
        for (ListObserver o : new ArrayList<>(listObservers)) {
            // The list goes to list observers as an Item; a TabModel that is not one of this
            // window's lists would fail this cast.
            o.onTabAdded((Item) list);
            // onListReady fires only when this tab makes the total of both lists 1, that is, for
            // the first tab of the window.
            if (getTotalTabCount() == 1) o.onListReady();
        }
    }

    /** Starts reading the saved tab list in the background, for restoreTabState. */
    public void onRestore() {
        // prefetch replaces loadFuture, so the later loadState waits for this read instead of
        // reading the file again.
        persistence.prefetch();
    }

    /**
     * Shows the incognito list when it was shown as the tabs were saved; otherwise the list that
     * the window chose at its start (the incognito one when that is the default) stays.
     */
    public void restoreOpenTabs() {
        // savedIncognitoSelected is set only by persistence.loadState and stays false before it,
        // so this must run after that load.
        if (persistence.savedIncognitoSelected) {
            selectModel(true);
        }
    }

    /** Marks the saved tabs as restored and tells the observers, once. */
    public void restoreComplete() {
        // Second and later calls return here, so observers hear onTabStateInitialized at most
        // once.
        if (tabStateInitialized) return;
        tabStateInitialized = true;
        for (Observer o : new ArrayList<>(observers)) o.onTabStateInitialized();
        for (ListObserver o : new ArrayList<>(listObservers)) o.onReady();
    }

    /** The window goes to the background: the tabs and their list are saved. */
    public void pause() {
        // Writes the queued tabs, each list's selected tab and the list file; it does nothing once
        // persistence is destroyed.
        persistence.saveState();
    }

    /** The window is in front again: its tab is shown again if it was hidden. */
    public void resume() {
        Tab tab = getCurrentTab();
        // Goes through requestToShowTab so observers hear onTabShown again; a tab that is not
        // hidden is left as it is.
        if (tab != null && tab.isHidden) requestToShowTab(tab, TabSelectionType.FROM_USER);
    }

    public void selectIncognito(boolean incognito) {
        selectModel(incognito);
    }

    @Override
    public void selectModel(boolean incognito) {
        // The old list is read before the flag changes. When the flag keeps its value, old equals
        // now and only the settings write below happens.
        TabModelImpl old = (TabModelImpl) getCurrentItem();
        incognitoSelected = incognito;
        // The settings tell pages, downloads and history whether incognito tabs are showing.
        PrefsHolder.Holder.INSTANCE.incognito = incognito;
        TabModelImpl now = (TabModelImpl) getCurrentItem();
        if (old == now) return;
        // Shows the new list's selected tab; requestToShowTab hides the old list's tab and queues
        // it for saving.
        requestToShowTab(now.getTabAt(now.getIndex()), TabSelectionType.FROM_USER);
        for (Observer o : new ArrayList<>(observers)) o.onTabModelSelected(now, old);
        for (ListObserver o : new ArrayList<>(listObservers)) o.onTabChanged(now);
        // The window's secure flag and the toolbar follow each change of list, as at the start.
        EventBus.get(EventListener.class).onIncognitoModeChanged(incognito);
    }

    @Override
    public Item getCurrentItem() {
        return incognitoSelected ? incognitoModel : normalModel;
    }

    @Override
    public CallbackHolder getModel(boolean incognito) {
        return incognito ? incognitoModel : normalModel;
    }

    @Override
    public List<CallbackHolder> getModels() {
        // The normal list always comes first; callers such as TabModelSelectorObserver walk both
        // lists in this order.
        return Arrays.<CallbackHolder>asList(normalModel, incognitoModel);
    }

    @Override
    public boolean isIncognitoSelected() {
        return incognitoSelected;
    }

    @Override
    public boolean isIncognito() {
        return incognitoSelected;
    }

    @Override
    public int getCount() {
        return getCurrentItem().getCount();
    }

    @Override
    public Tab getTabAt(int index) {
        return getCurrentItem().getTabAt(index);
    }

    @Override
    public int getIndex() {
        return getCurrentItem().getIndex();
    }

    @Override
    public void selectTab(int index, TabSelectionType type) {
        getCurrentItem().selectTab(index, type);
    }

    /** Closes tab in whichever list holds it. */
    @Override
    public void closeAndSwitch(Tab tab, boolean animate, boolean uponExit, boolean canUndo) {
        // Any tab that the incognito list does not hold goes to the normal list.
        TabModelImpl model = incognitoModel.indexOf(tab) >= 0 ? incognitoModel : normalModel;
        model.closeAndSwitch(tab, animate, uponExit, canUndo);
    }

    /** Closes the tabs of both lists. */
    @Override
    public void closeAllTabs() {
        // The incognito list is closed before the normal one.
        incognitoModel.closeAllTabs();
        normalModel.closeAllTabs();
    }

    @Override
    public TabModel getTabList() {
        return getCurrentItem();
    }

    @Override
    public void addObserver(ItemObserver observer) {
        // Registered on both lists, so the observer hears tabs of either list whichever is
        // selected.
        normalModel.addObserver(observer);
        incognitoModel.addObserver(observer);
    }

    @Override
    public void removeObserver(ItemObserver observer) {
        normalModel.removeObserver(observer);
        incognitoModel.removeObserver(observer);
    }

    @Override
    public Tab getTabById(int tabId) {
        // The normal list is searched first, so if an id were in both lists, the normal tab would
        // win.
        Tab tab = normalModel.getTabById(tabId);
        return tab != null ? tab : incognitoModel.getTabById(tabId);
    }

    @Override
    public boolean isInitialized() {
        return tabStateInitialized;
    }

    @Override
    public void addObserver(ListObserver observer) {
        // Adding an observer twice keeps one entry, so it is called once per event.
        if (!listObservers.contains(observer)) listObservers.add(observer);
    }

    @Override
    public void removeObserver(ListObserver observer) {
        listObservers.remove(observer);
    }

    @Override
    public void addTabModelObserver(Observer observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public Tab loadUrl(LoadUrlParams params, TabLaunchType type, Tab parent, boolean incognito) {
        // The target list follows the incognito argument, not the selected list; the launcher gets
        // null as its last argument.
        return getTabLauncher(incognito).launchTab(params, type, parent, null);
    }

    @Override
    public int getTotalTabCount() {
        return normalModel.getCount() + incognitoModel.getCount();
    }

    @Override
    public void setActive(boolean active) {
        // Reaches every tab of both lists, including tabs that are not shown.
        for (TabModelImpl model : new TabModelImpl[] {normalModel, incognitoModel}) {
            for (Tab tab : model.tabs) tab.setActive(active);
        }
    }

    @Override
    public boolean isOverviewVisible() {
        // False until a listener is set.
        return listener != null && listener.isOverviewShowing();
    }

    @Override
    public void destroy() {
        // Persistence goes first, so a pending restore stops posting and later saveState calls do
        // nothing; then the lists are destroyed and observers dropped.
        persistence.destroy();
        normalModel.destroy();
        incognitoModel.destroy();
        observers.clear();
        listObservers.clear();
        visibleTab = null;
    }
}
