package unnamed;

/**
 * The browser window's own listener on all its tabs (ChromeTabbedActivity keeps it until its
 * callbacks are cleared); it reacts to no tab event of its own.
 */
public final class SelectorWrapper extends TabModelSelectorObserver {

    public SelectorWrapper(TabModelSelector selector) {
        super(selector);
    }
}
