/*
 * Runs on the main looper, so handleMessage reads the current tab there. The content-provider work
 * then moves to a ThreadPools worker so it does not block the UI. Toasts are posted back through
 * MainThreadPoster, because the worker thread cannot show them. An add first checks for an
 * existing bookmark, so adding the same URL twice does nothing and shows no toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.R;

/**
 * MenuItemController's handler. The bookmark star (of the menu, obj "menu", or of the search bar,
 * obj "searchbar") posts 51 to bookmark the current page and 52 to remove its bookmark; the work
 * runs on a worker thread and the star follows through FavoriteListener. The add-shortcut dialog
 * (through MainMenuController) posts 65 once a site was put on the home page.
 */
public final class MenuHandler extends Handler {
    public static final int MSG_ADD_BOOKMARK = 51;
    public static final int MSG_REMOVE_BOOKMARK = 52;
    public static final int MSG_QUICK_LINK_ADDED = 65;

    public final MenuItemController controller;

    public MenuHandler(MenuItemController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // The quick-link message needs no tab, so it is handled before the tab check.
        if (msg.what == MSG_QUICK_LINK_ADDED) {
            toast(controller.chromeActivity, R.string.quicklink_add_succeed);
            return;
        }
        if ((msg.what != MSG_ADD_BOOKMARK && msg.what != MSG_REMOVE_BOOKMARK) || controller.getCurrentTab() == null) {
            return;
        }
        // URL and title are read here on the main thread and captured as finals, so the worker
        // acts on the page that was current when the message arrived, even if the tab changes
        // later.
        final String url = controller.getCurrentTab().getUrl();
        final String title = controller.getCurrentTab().getTitle();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Context context = controller.chromeActivity.getApplicationContext();
        final boolean add = msg.what == MSG_ADD_BOOKMARK;
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                if (add) {
                    if (!BookmarkUtils.isBookmarkExisted(context, url)) {
                        boolean saved = BookmarkUtils.addBookmark(context, url,
                                TextUtils.isEmpty(title) ? url : title, BookmarkUris.ROOT_FOLDER_ID);
                        toast(context, saved ? R.string.bookmark_added_title : R.string.bookmark_save_failed);
                    }
                } else {
                    removeBookmarks(context.getContentResolver(), url);
                }
            }
        });
    }

    private static void removeBookmarks(ContentResolver resolver, String url) {
        // folder = 0 keeps folder rows out, so only bookmarks match; every row with this URL is
        // removed, one _id at a time.
        Cursor cursor = resolver.query(BookmarkUris.Bookmarks.CONTENT_URI, new String[]{"_id"},
                "url = ? AND folder = 0", new String[]{url}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                BookmarkUtils.removeBookmark(resolver, url, cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
    }

    private static void toast(final Context context, final int text) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                AppToast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }
}
