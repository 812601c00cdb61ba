/*
 * Ties a window's tab selector to a numbered slot of TabManagerHolder, and hands the slot back
 * when the selector is destroyed.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

/**
 * The tabs of one browser window in slot windowIndex of TabManagerHolder; destroying them frees
 * the slot for another window.
 */
public final class WindowTabModelSelector extends TabModelSelector {

    public WindowTabModelSelector(ChromeTabbedActivity activity, int windowIndex) {
        super(activity, windowIndex);
    }

    @Override
    public void destroy() {
        // The base teardown runs first, so the slot is released only after it has finished.
        super.destroy();
        TabManagerHolder.get().release(this);
    }
}
