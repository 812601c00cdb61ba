/*
 * Saves a page as a bookmark off the main thread and, when asked, shows the result on the main
 * thread. Exactly one of three messages is chosen: already bookmarked, added, or save failed.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.miui.org.chromium.chrome.R;

/**
 * Bookmarks a page in the root folder from the add-shortcut dialog; runs on a worker thread. An
 * address already bookmarked is not added again. With showToast the outcome is shown.
 */
public final class AddBookmarkTask implements Runnable {
    public final MainMenuController controller;
    public final String url;
    public final String title;
    public final boolean showToast;

    public AddBookmarkTask(MainMenuController controller, String url, String title, boolean showToast) {
        this.controller = controller;
        this.url = url;
        this.title = title;
        this.showToast = showToast;
    }

    @Override
    public void run() {
        // The application context stays valid after the menu's activity is gone, and the toast
        // posted later uses it too.
        final Context context = controller.mContext.getApplicationContext();
        final int message;
        // The existence check comes first; for an address that is already saved, addBookmark is
        // not called.
        if (BookmarkUtils.isBookmarkExisted(context, url)) {
            message = R.string.bookmark_url_exist;
        } else {
            // Goes into the root folder; a false result from addBookmark selects the failure
            // message.
            message = BookmarkUtils.addBookmark(context, url, title, BookmarkUris.ROOT_FOLDER_ID)
                    ? R.string.bookmark_added_title : R.string.bookmark_save_failed;
        }
        if (showToast) {
            // A Toast must be shown from a thread with a Looper, so it is posted to the main
            // thread instead of being shown from this worker.
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    AppToast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
