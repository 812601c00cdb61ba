/*
 * A TabListener in which every callback is empty, so a subclass overrides only the events it
 * needs. Each callback's arguments are ignored.
 */
package unnamed;

public class NoOpTabObserver implements TabListener {
    @Override
    public void onUrlUpdated(String str, boolean flag) {

    }

    @Override
    public void onPageLoadStarted(Tab tab, String str) {

    }

    @Override
    public void onAllTabsClosed() {

    }

    @Override
    public void onPageLoadFinished(Tab tab) {

    }

    @Override
    public void onLoadProgressChanged(Tab tab, int progress) {

    }

    @Override
    public void onTitleUpdated(Tab tab) {

    }

    /**
     * Final, so no subclass can react to destruction through this listener.
     */
    @Override
    public final void onDestroyed() {

    }

    @Override
    public void onShown(Tab tab) {

    }

    @Override
    public void onHidden(Tab tab) {

    }

    @Override
    public void onContentChanged(Tab tab) {

    }

    @Override
    public void onLoadStopped(Tab tab, boolean flag) {

    }

    @Override
    public void onFaviconUpdated(Tab tab) {

    }

    @Override
    public void onNavigationEntriesChanged(Tab tab) {

    }

    @Override
    public void onCrash(Tab tab) {

    }

    @Override
    public void onInteractabilityChanged(Tab tab, boolean flag) {

    }

    @Override
    public void onLoadFailed(Tab tab) {

    }

    @Override
    public void onSecurityStateChanged(Tab tab) {

    }
}
