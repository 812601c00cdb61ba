package unnamed;

import java.util.Collections;
import java.util.List;

/** A list without tabs, for a window whose tabs are not set up yet (or already gone). */
public final class NullTabModel implements CallbackHolder {

    /**
     * Holder idiom: INSTANCE is created on the first access to Holder, and the JVM's class
     * initialisation makes it a single instance.
     */
    public static final class Holder {
        public static final NullTabModel INSTANCE = new NullTabModel();
    }

    private NullTabModel() {
    }

    @Override
    public boolean isIncognito() {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Tab getTabAt(int index) {
        // Every index yields null, so callers must check getCount before using the result.
        return null;
    }

    @Override
    public int getIndex() {
        // -1 is the no-selection index.
        return -1;
    }

    @Override
    public void selectTab(int index, TabSelectionType type) {
    }

    @Override
    public void closeAndSwitch(Tab tab, boolean animate, boolean uponExit, boolean canUndo) {
    }

    @Override
    public void closeAllTabs() {
    }

    @Override
    public TabModel getTabList() {
        return this;
    }

    @Override
    public void addObserver(ItemObserver observer) {
    }

    @Override
    public void removeObserver(ItemObserver observer) {
    }

    @Override
    public Item getCurrentItem() {
        return this;
    }

    @Override
    public CallbackHolder getModel(boolean incognito) {
        return this;
    }

    @Override
    public List<CallbackHolder> getModels() {
        // A one-element list, so code iterating the models visits this object once.
        return Collections.<CallbackHolder>singletonList(this);
    }

    @Override
    public boolean isIncognitoSelected() {
        return false;
    }

    @Override
    public void selectModel(boolean incognito) {
    }

    @Override
    public Tab getTabById(int tabId) {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void addObserver(ListObserver observer) {
    }

    @Override
    public void removeObserver(ListObserver observer) {
    }

    /** No tab can be opened here. */
    @Override
    public Tab loadUrl(LoadUrlParams params, TabLaunchType type, Tab parent, boolean incognito) {
        return null;
    }

    @Override
    public void destroy() {
    }
}
