/*
 * SwipeRefreshLayout callback that reloads the controller's web view each time the user pulls.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of a WebViewController: reloads its page (the spinner stops when the page
 * finishes).
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebViewController controller;

    public RefreshListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRefresh() {
        // The webView field is read at refresh time, so if the controller's view is replaced, the
        // new view is reloaded.
        controller.webView.reload();
    }
}
