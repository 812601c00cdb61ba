/*
 * onPullFailed can be called from any thread. It posts the footer removal and the flag changes to
 * the main thread, where the fragment's list view may be touched.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.miui.org.chromium.chrome.browser.bookmark.BrowserHistoryFragment;

/**
 * The history page's side of a pull of older history: FooterAttachTask shows the loading footer
 * when the pull starts, and a successful pull reloads the page (see RetrofitHelper). A failed pull
 * removes the footer and stops further pulls while the page lives.
 */
public final class BookmarkPullListener {
    public final BrowserHistoryFragment fragment;

    public BookmarkPullListener(BrowserHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onPullFailed() {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ExpandableListView listView = fragment.listView;
                // Either may be null when the page's view is gone or no footer was added, and the
                // flags are reset in both cases.
                if (listView != null && fragment.footerView != null) {
                    listView.removeFooterView(fragment.footerView);
                }
                fragment.isLoadingMore = false;
                fragment.hasMore = false;
            }
        });
    }
}
