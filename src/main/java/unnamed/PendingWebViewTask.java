/*
 * Runs later than it is posted; by then the group may have lost its tab, so the selection is
 * applied only while group.tab is set.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

/**
 * Shows a tab's newly added page at once, for when it would not be selected by its page start.
 */
public final class PendingWebViewTask implements Runnable {
    public final MiWebViewGroup group;

    public PendingWebViewTask(MiWebViewGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (group.tab != null) {
            group.applyPendingSelection();
        }
    }
}
