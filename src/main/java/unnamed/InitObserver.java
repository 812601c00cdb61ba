/*
 * Acts once, in onReady. It shows the manager's page layout if no overview is up, then unregisters
 * from the tab model, and skips that step when the model is null.
 */
package unnamed;

/**
 * Finishes setting up a window's content once its saved tabs are restored: the current tab's page
 * is shown, unless the overview is showing. Then it stops observing.
 */
public final class InitObserver extends ListObserver {
    public final ContentManager manager;

    public InitObserver(ContentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReady() {
        if (!manager.isOverviewShowing()) manager.showLayout(manager.pageLayout, false);
        if (manager.tabModel != null) manager.tabModel.removeObserver(this);
    }
}
