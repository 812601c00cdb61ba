/*
 * Keeps one TabListener attached to every tab of a selector's two lists. The constructor registers
 * an ItemObserver on both lists, so tabs added later get the listener and closed tabs drop it,
 * then attaches it to the tabs already there. destroy undoes both steps, and the listener stays on
 * the tabs until it is called.
 */
package unnamed;

/**
 * A tab listener attached to every tab of a window, including tabs added later, until destroy.
 * Subclasses override the TabListener events they need.
 */
public class TabModelSelectorObserver implements TabListener {
    public final TabModelSelector selector;
    /**
     * A single instance, so destroy removes the same object that the constructor registered.
     */
    private final ItemObserver listObserver = new ItemObserver() {
        @Override
        public void onTabAdded(Tab tab) {
            tab.addObserver(TabModelSelectorObserver.this);
        }

        @Override
        public void onTabClosed(Tab tab) {
            tab.removeObserver(TabModelSelectorObserver.this);
        }
    };

    public TabModelSelectorObserver(TabModelSelector selector) {
        this.selector = selector;
        // Registered before the existing tabs are walked.
        selector.addObserver(listObserver);
        for (TabModel model : selector.getModels()) {
            for (int i = 0; i < model.getCount(); i++) model.getTabAt(i).addObserver(this);
        }
    }

    /** Detaches from the tabs and from the window. */
    public void destroy() {
        selector.removeObserver(listObserver);
        for (TabModel model : selector.getModels()) {
            // Only tabs still in the lists are detached; closed tabs were already detached by
            // onTabClosed.
            for (int i = 0; i < model.getCount(); i++) model.getTabAt(i).removeObserver(this);
        }
    }
}
