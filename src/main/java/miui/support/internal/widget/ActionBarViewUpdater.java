/*
 * Wraps an action bar view so that running it, for example as a posted Runnable, calls
 * showOverflowMenu on that view.
 */
package miui.support.internal.widget;

public final class ActionBarViewUpdater implements Runnable {
    public final AbsActionBarView actionBarView;
    
    public ActionBarViewUpdater(AbsActionBarView toolbarWidgetWrapper) {
        this.actionBarView = toolbarWidgetWrapper;
    }
    
    @Override
    public final void run() {
        this.actionBarView.showOverflowMenu();
    }
}
