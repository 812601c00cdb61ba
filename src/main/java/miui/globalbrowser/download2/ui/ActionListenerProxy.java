/*
 * Wraps an optional OnActionListener so callers can invoke it without checking for null. Each
 * click or long-click is forwarded when a listener is present; otherwise the call returns false.
 */
package miui.globalbrowser.download2.ui;

import android.view.View;

import unnamed.DownloadItem;

public final class ActionListenerProxy implements DownloadActions.OnActionListener {
    private final DownloadActions.OnActionListener listener;

    public ActionListenerProxy(DownloadActions.OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onItemClick(int position, DownloadItem downloadItem, View view) {
        // A null listener is accepted at construction, so each call checks for it instead of
        // throwing.
        if (listener != null) {
            return listener.onItemClick(position, downloadItem, view);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onItemLongClick(int position, DownloadItem downloadItem, View view) {
        if (listener != null) {
            return listener.onItemLongClick(position, downloadItem, view);
        } else {
            return false;
        }
    }
}
