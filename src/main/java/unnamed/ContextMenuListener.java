/*
 * Acts as a view's context-menu listener and passes each menu to the shared helper to fill.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

/**
 * Builds a web view's long-press menu through its ContextMenuHelper.
 */
public final class ContextMenuListener implements View.OnCreateContextMenuListener {
    public final ContextMenuHelper helper;

    public ContextMenuListener(ContextMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Other views get no items added here, and the cast below is only reached for a WebView.
        if (view instanceof WebView) {
            helper.populate(menu, (WebView) view);
        }
    }
}
