/*
 * Ties ToolbarManager to its view's window attachment. Attaching refreshes the toolbar's state
 * through updateState, and detaching unregisters its layoutObserver from the content controller's
 * observers.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.toolbar.ToolbarManager;

/**
 * Follows the top toolbar's attachment to the window: once attached, the toolbar takes the tab
 * that may have been selected before it listened; once detached, it stops following the content.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ToolbarManager manager;
    public final ContentController pageHost;

    public AttachStateListener(ToolbarManager manager, ContentController pageHost) {
        this.manager = manager;
        this.pageHost = pageHost;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        manager.updateState();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // pageHost may be null, and then there is nothing to unregister from.
        if (pageHost != null) {
            pageHost.observers.removeObserver(manager.layoutObserver);
        }
    }
}
