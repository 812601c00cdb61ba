/*
 * The callback takes no arguments, so each receiver reads the engine it shows by itself.
 */
package unnamed;

/**
 * EventBus interface of the views that show the search engine: the engine list was reloaded and
 * the default engine stayed as it was, so they redraw it.
 */
public interface SearchEngineRefreshEvent {
    void onSearchEngineRefresh();
}
