/*
 * Runnable that inflates the history fragment's list footer on first use and attaches it to the
 * ExpandableListView, doing nothing while the list view is null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ExpandableListView;

import com.miui.org.chromium.chrome.browser.bookmark.BrowserHistoryFragment;

public final class FooterAttachTask implements Runnable {

    public final BookmarkPullListener holder;

    public FooterAttachTask(BookmarkPullListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        BrowserHistoryFragment outer = holder.fragment;
        ExpandableListView listView = outer.listView;

        if (outer.footerView == null && listView != null) {
            // footer layout resource
            outer.footerView = LayoutInflater.from(listView.getContext()).inflate(2131493053, outer.listView, false);
        }

        // The parent check stops a footer that is already attached from being added a second time.
        if (listView != null && outer.footerView.getParent() == null) {
            listView.addFooterView(outer.footerView);
        }
    }
}
