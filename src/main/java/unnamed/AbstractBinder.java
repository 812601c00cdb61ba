/*
 * Maps the tab's callback names onto a second set of hook names, so subclasses override only the
 * hooks they need. Every callback forwards exactly one call, and all hooks are empty by default.
 * Title updates and read-mode data share a single hook. onUrlChanged and onPageStarted receive no
 * forwarded callback here.
 */
package unnamed;

/**
 * Tab observer whose hooks do nothing unless overridden. The tab's own callbacks are passed on
 * to them: progress to onLoadProgress, load finish to onPageLoadFinished, load start to
 * onPageLoadStarted, title changes and read-mode data to onFaviconUpdated, the loading flag's
 * setting to onTabRefreshed, its clearing to onSecurityStateChanged, hiding to onTabDetached and a
 * stopped load to onRenderPaused.
 */
public abstract class AbstractBinder implements TabListener {
    public void onLoadProgressChanged(Tab tab, int progress) {
        onLoadProgress(tab, progress);
    }

    public void onLoadFinished(Tab tab) {
        onPageLoadFinished(tab);
    }

    /**
     * There is no tab or URL to pass, so the hook always receives null and false. Subclasses must
     * expect a null url.
     */
    public void onLoadStarted() {
        onPageLoadStarted(null, false);
    }

    public void onTitleUpdated(Tab tab) {
        onFaviconUpdated(tab);
    }

    public void onReadModeReady(Tab tab) {
        onFaviconUpdated(tab);
    }

    public void onLoadingStarted(Tab tab) {
        onTabRefreshed(tab);
    }

    /**
     * The flag is forwarded unchanged as the hook's second argument.
     */
    public void onLoadingDone(Tab tab, boolean wasLoading) {
        onSecurityStateChanged(tab, wasLoading);
    }

    public void onHidden(Tab tab) {
        onTabDetached(tab);
    }

    public void onLoadStopped(Tab tab) {
        onRenderPaused(tab);
    }

    /**
     * The hooks below are empty defaults; an override needs no super call.
     */
    public void onLoadProgress(Tab tab, int progress) {
    }

    public void onPageLoadFinished(Tab tab) {
    }

    public void onUrlChanged(Tab tab, String url) {
    }

    public void onPageLoadStarted(String url, boolean restored) {
    }

    public void onPageStarted(Tab tab) {
    }

    public void onFaviconUpdated(Tab tab) {
    }

    public void onSecurityStateChanged(Tab tab, boolean changed) {
    }

    public void onTabDetached(Tab tab) {
    }

    public void onRenderPaused(Tab tab) {
    }

    public void onTabRefreshed(Tab tab) {
    }
}
