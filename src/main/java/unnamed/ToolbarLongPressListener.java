/*
 * Implements BookmarkClickListener's onClick with an explicit intent started from the tabbed
 * activity it holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAndHistoryActivity;

/** The bottom bar's bookmarks button: opens the bookmarks and history screen. */
public final class ToolbarLongPressListener implements BookmarkClickListener {
    public final ChromeTabbedActivity activity;

    public ToolbarLongPressListener(ChromeTabbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No extras or flags are added, so the target's launch mode alone decides whether repeated
        // clicks create new instances.
        activity.startActivity(new Intent(activity, BookmarkAndHistoryActivity.class));
    }
}
