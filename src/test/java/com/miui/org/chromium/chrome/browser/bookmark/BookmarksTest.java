/*
 * Tests the bookmarks and history screen: its two pages, creating, opening, deleting, reordering
 * and renaming rows in the bookmark list, and the star in the main menu. Rows are added through
 * BookmarkUtils or straight through the content resolver. Results are read back with the titles()
 * query or from the list adapter. The list loads asynchronously, so every step that changes data
 * waits through waitFor, which runs the paused main looper while letting messages from worker
 * threads arrive. click, contextItem, fragment and waitFor are package-visible, so AddBookmarkTest
 * uses them too.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.menu.CustomMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BackPressHandler;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ConfigManager;
import unnamed.DialogHelper;
import unnamed.SelectionActionMode;

/** The bookmarks and history screen, the bookmark list and its operations. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * The application's resolver is used to insert and read rows without going through the screen.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void remoteConfigFetched() {
        // The browser window fetches the remote config at start; the partner bookmarks wait on it.
        ConfigManager.instance.init();
        ConfigManager.update(ConfigManager.instance);
    }

    @Test
    public void theMenuOpensTheBookmarksAndHistoryScreenWithItsTwoPages() {
        OpenPage page = new OpenPage("https://example.org/page");
        page.activity.backPressHandler.close();
        // The history item starts the bookmarks and history screen; the page's window is closed
        // before that screen is built from the intent.
        page.activity.backPressHandler.customMenuView.findViewById(R.id.action_menu_history).performClick();
        Intent started = Shadows.shadowOf(page.activity).getNextStartedActivity();
        page.close();

        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class, started).setup().get();
        // The bookmarks page comes first, at index 0, and history second.
        assertEquals(2, screen.viewPager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.home_bottom_bar_bookmarks), screen.viewPager.getAdapter().getPageTitle(0));
        assertNotNull(fragment(screen, BrowserBookmarkFragment.class));
        assertNotNull(fragment(screen, BrowserHistoryFragment.class));
        // While rows are being selected the pages cannot be swiped.
        BrowserBookmarkFragment list = fragment(screen, BrowserBookmarkFragment.class);
        // The adapter is set only after the first asynchronous load, so selection must wait for
        // it.
        waitFor(() -> list.adapter != null);
        list.enterSelectionMode();
        // A false return means the pager does not take the touch while rows are being selected.
        assertFalse(screen.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }

    @Test
    public void bookmarkListCreatesAndOpensFoldersAndOpensPages() {
        BookmarkUtils.addBookmark(RuntimeEnvironment.getApplication(), "https://example.org/a", "A", BookmarkUris.ROOT_FOLDER_ID);
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        BrowserBookmarkFragment list = fragment(screen, BrowserBookmarkFragment.class);
        // The single bookmark at the root gives a count of 1 before the folder is created.
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 1);

        Shadows.shadowOf(screen).clickMenuItem(R.id.create);
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_edit)).setText("Work");
        dialog.getButton(-1).performClick();
        // The new folder brings the count to 2, and the dialog has closed.
        waitFor(() -> list.adapter.getCount() == 2);
        assertFalse(dialog.isShowing());

        // Folders are listed first; a tap opens the folder screen, a tap on a page opens it.
        click(list.bookmarkListView, 0);
        Intent folder = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(BookmarkContentActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("Work", folder.getStringExtra("folder_name"));
        click(list.bookmarkListView, 1);
        Intent page = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChromeTabbedActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.org/a"), page.getData());
        // Opening a page also finishes the list screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editModeDeletesTheTickedRowsOrAllRows() {
        // The list shows the newest first, so the rows read C, B, A. Tapping row 0 ticks C, and
        // deleting it leaves B, A.
        add("A", "B", "C");
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        BrowserBookmarkFragment list = fragment(screen, BrowserBookmarkFragment.class);
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 3);

        Shadows.shadowOf(screen).clickMenuItem(R.id.edit);
        assertTrue(list.adapter.editMode);
        click(list.bookmarkListView, 0);
        actionItem(list, R.id.bookmark_operation_delete);
        waitFor(() -> list.adapter.getCount() == 2);
        assertEquals(Arrays.asList("B", "A"), titles());
        assertFalse(list.adapter.editMode);

        Shadows.shadowOf(screen).clickMenuItem(R.id.edit);
        // This action ticks every row; both remaining rows end up in selectedPositions.
        actionItem(list, android.R.id.button2);
        assertEquals(2, list.adapter.selectedPositions.size());
        actionItem(list, R.id.bookmark_operation_delete);
        waitFor(() -> list.adapter.getCount() == 0);
        // With no rows left, the empty-list layout is shown.
        assertEquals(View.VISIBLE, list.contentView.findViewById(R.id.empty_bookmark_layout).getVisibility());
    }

    @Test
    public void aRowDraggedInEditModeKeepsItsNewPlace() {
        add("A", "B", "C");
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        BrowserBookmarkFragment list = fragment(screen, BrowserBookmarkFragment.class);
        waitFor(() -> list.adapter != null && list.adapter.getCount() == 3);
        Shadows.shadowOf(screen).clickMenuItem(R.id.edit);
        // Position -1 only lays the list out, so its rows exist as children for the drag below.
        click(list.bookmarkListView, -1);

        // C, listed first, is picked up and dropped on the last row.
        ListView view = list.bookmarkListView;
        // A long press on row 0, which is C, picks it up. A move to the middle of row 2 and an up
        // there drop it onto the last row.
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(0), 0, 0);
        View last = view.getChildAt(2);
        float y = last.getTop() + last.getHeight() / 2f;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        // In the stored order, read newest position first, C now comes after B and A.
        waitFor(() -> Arrays.asList("B", "A", "C").equals(titles()));
    }

    @Test
    public void aFolderIsRenamedFromItsMenuButNotToAnEmptyOrTheSameName() {
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        BrowserBookmarkFragment list = fragment(screen, BrowserBookmarkFragment.class);
        waitFor(() -> list.adapter != null);
        ContentValues folder = new ContentValues();
        folder.put("title", "Work");
        folder.put("folder", 1);
        Uri folderUri = resolver.insert(BookmarkUris.Bookmarks.CONTENT_URI, folder);
        // A bookmark in it happens to bear the folder's name.
        ContentValues inside = new ContentValues();
        inside.put("title", "Work");
        inside.put("url", "https://example.org/work");
        // The bookmark is put inside the folder by giving the folder's row id as its parent.
        inside.put("parent", ContentUris.parseId(folderUri));
        resolver.insert(BookmarkUris.Bookmarks.CONTENT_URI, inside);
        // The root lists only the folder; the bookmark inside it is not counted.
        waitFor(() -> list.adapter.getCount() == 1);

        click(list.bookmarkListView, -1);
        // The rename is driven through the context-menu handler with a menu item pointing at row
        // 0.
        list.onContextItemSelected(contextItem(R.id.bookmark_overview_rename, list.bookmarkListView, 0));
        DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name_edit);
        // The dialog opens filled with the current name. Confirming it unchanged, or with only
        // spaces, sets an error and keeps the dialog open.
        assertEquals("Work", name.getText().toString());
        dialog.getButton(-1).performClick();
        assertNotNull(name.getError());
        name.setText("  ");
        dialog.getButton(-1).performClick();
        assertNotNull(name.getError());
        assertTrue(dialog.isShowing());
        name.setText("Jobs");
        dialog.getButton(-1).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(Arrays.asList("Jobs"), titles());
        try (Cursor c = resolver.query(folderUri, new String[]{"title"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Work", c.getString(0));
        }
    }

    @Test
    public void theMenuStarBookmarksThePageAndShowsWhetherItIs() {
        OpenPage page = new OpenPage("https://example.org/page");
        BackPressHandler menu = page.activity.backPressHandler;
        menu.close();
        CustomMenuView view = menu.customMenuView;
        // The button's tag shows the state: FALSE means not bookmarked and TRUE means bookmarked.
        // It is set asynchronously, hence the wait.
        waitFor(() -> Boolean.FALSE.equals(view.bookmarkButton.getTag()));

        view.bookmarkButton.performClick();
        // Advancing the clock 300 ms runs the click's delayed work before waiting on the tag.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> Boolean.TRUE.equals(view.bookmarkButton.getTag()));
        assertTrue(BookmarkUtils.isBookmarkExisted(page.activity, "https://example.org/page"));

        // Opened again, the menu finds the page bookmarked; the star now removes the bookmark.
        menu.close();
        menu.close();
        waitFor(() -> Boolean.TRUE.equals(view.bookmarkButton.getTag()));
        view.bookmarkButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> Boolean.FALSE.equals(view.bookmarkButton.getTag()));
        assertFalse(BookmarkUtils.isBookmarkExisted(page.activity, "https://example.org/page"));
        page.close();
    }

    private void add(String... titles) {
        for (String title : titles) {
            BookmarkUtils.addBookmark(RuntimeEnvironment.getApplication(), "https://example.org/" + title, title,
                    BookmarkUris.ROOT_FOLDER_ID);
        }
    }

    /**
     * The action-mode callback is invoked directly with the item taken from the mode's own menu,
     * then the looper is idled so its effects run.
     */
    private static void actionItem(BaseBookmarkFragment list, int id) {
        SelectionActionMode mode = list.actionModeCallback.actionMode;
        list.actionModeCallback.onActionItemClicked(mode, mode.menu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a menu item whose menu info points at the row view, position and id.
     * getChildAt(position) assumes that the list is laid out and scrolled to its top.
     */
    static MenuItem contextItem(int id, ListView list, int position) {
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
                list.getChildAt(position), position, list.getAdapter().getItemId(position));
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
    }

    /** Lays the list out and taps the row at position (-1 only lays it out). */
    static void click(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (position >= 0) {
            // Child indices count from the first visible row, so the position is shifted by
            // getFirstVisiblePosition.
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Ordering by position descending, then _id descending, matches the order the tests expect
        // the list to show, newest first.
        try (Cursor c = resolver.query(BookmarkUris.Bookmarks.CONTENT_URI, new String[]{"title"}, null, null, "position DESC, _id DESC")) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        return titles;
    }

    /**
     * Returns the first fragment of the given type from the framework fragment manager, or null if
     * there is none.
     */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Runs the main looper until done, waiting (bounded) for messages from worker threads. */
    static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // The wait is bounded at 20 seconds and fails with "timed out" once that passes.
        long deadline = System.currentTimeMillis() + 20000;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // poll(100) blocks for up to 100 ms until a worker thread posts to the main queue; the
            // idle that follows runs what arrived. If the condition already holds, the method
            // returns after a single idle.
            main.poll(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
