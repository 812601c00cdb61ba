/*
 * Most callbacks receive their Tab. A few take only a URL or nothing at all, so an implementer
 * watching several tabs must track which tab such a call belongs to itself.
 */
package unnamed;

/**
 * Listener of one tab (Tab.addObserver). Every event does nothing here; implementers override
 * what they need. Some events have two names because their listeners name them differently.
 */
public interface TabListener extends TabObserver {

    default void onShown(Tab tab) {
    }

    default void onHidden(Tab tab) {
    }

    /** Tab.setActive changed the tab's active flag. */
    default void onActiveChanged(Tab tab, boolean active) {
    }

    /** A page started loading. */
    default void onLoadStarted() {
    }

    /**
     * Unlike onLoadStarted, this one names the tab and the URL being loaded.
     */
    default void onPageLoadStarted(Tab tab, String url) {
    }

    default void onUrlChanged(Tab tab, String url) {
    }

    /** The page's URL entered the history; isReload when it was reloaded. */
    default void onUrlUpdated(String url, boolean isReload) {
    }

    default void onPageUpdated(Tab tab) {
    }

    default void onTitleUpdated(Tab tab) {
    }

    default void onFaviconUpdated(Tab tab) {
    }

    default void onLoadProgressChanged(Tab tab, int progress) {
    }

    /** A navigation was committed. */
    default void onLoadStopped(Tab tab) {
    }

    /**
     * An overload of onLoadStopped that adds whether the navigation left the current document. The
     * two defaults are separate, so overriding one does not route calls to the other.
     */
    default void onLoadStopped(Tab tab, boolean toDifferentDocument) {
    }

    default void onLoadFinished(Tab tab) {
    }

    default void onPageLoadFinished(Tab tab) {
    }

    default void onLoadFailed(Tab tab) {
    }

    /** Tab.markLoading flagged the tab. */
    default void onLoadingStarted(Tab tab) {
    }

    default void onCrash(Tab tab) {
    }

    /** The loading flag was cleared; wasLoading tells whether it had been set. */
    default void onLoadingDone(Tab tab, boolean wasLoading) {
    }

    /** The page's read-mode title and content arrived. */
    default void onReadModeReady(Tab tab) {
    }

    default void onContentChanged(Tab tab) {
    }

    default void onNavigationEntriesChanged(Tab tab) {
    }

    default void onInteractabilityChanged(Tab tab, boolean interactable) {
    }

    default void onSecurityStateChanged(Tab tab) {
    }

    /**
     * Takes no tab argument, because it concerns every tab of the list at once.
     */
    default void onAllTabsClosed() {
    }

    /**
     * Takes no tab, so an implementer observing several tabs cannot tell from this call alone
     * which one ended.
     */
    default void onDestroyed() {
    }
}
