/*
 * Robolectric tests that seed the history provider through its content URI, start the
 * bookmark-and-history screen on its history page, and drive BrowserHistoryFragment with the same
 * calls that a tap, a long press or a menu choice would make. open waits until the fragment's
 * adapter has loaded a cursor with the expected number of rows, so every later step sees the
 * seeded visits. row and contextMenu build the row views and menus that the fragment expects to be
 * handed. Before each test, ConfigManager is initialised and applied, so the screen starts with a
 * config in place.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebIconDatabase;
import android.webkit.WebViewFactory;
import android.widget.ExpandableListView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ConfigManager;
import unnamed.DialogHelper;

/** The history list and its actions. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The activity started by open. Each call to open replaces it.
     */
    private BookmarkAndHistoryActivity screen;
    /**
     * The history page found in that activity. The tests read its adapter, list view and root view
     * directly.
     */
    private BrowserHistoryFragment history;

    @Before
    public void remoteConfigFetched() {
        // init runs before update, and update is passed the same instance. Both run before any
        // activity is built.
        ConfigManager.instance.init();
        ConfigManager.update(ConfigManager.instance);
    }

    @Test
    public void historyOpensCopiesAndDeletesVisits() {
        // Stamping this visit three days back puts it in a different date group from the visit
        // stamped now, so two groups are expected.
        visit("https://example.org/old", "Old", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        visit("https://example.org/new", "New", System.currentTimeMillis());
        // Two visits were seeded, so open waits for a cursor of two rows.
        open(2);
        // Newest first, in date groups; the newest group is open.
        assertEquals(2, history.adapter.getGroupCount());
        assertTrue(history.listView.isGroupExpanded(0));
        // Group 0, child 0 is the newest visit, because the newest group comes first and is
        // already expanded.
        HistoryItem newest = row(0, 0);
        assertEquals("https://example.org/new", newest.url);

        // The positions 0, 0 and the row's itemId are what the list would pass on a tap. The
        // fragment must then start the tabbed browser with the visit's URL as the intent data.
        history.onChildClick(history.listView, newest, 0, 0, newest.itemId);
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChromeTabbedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.org/new"), opened.getData());

        // Each action gets a fresh menu from contextMenu, which carries the row as the menu's
        // context info.
        ContextMenuBuilder menu = contextMenu(newest);
        history.onContextItemSelected(menu.findItem(R.id.menu_copy));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/new", clipboard.getText().toString());

        // row(0, 0) is read again, so the menu carries the view the adapter builds from its
        // current cursor.
        history.onContextItemSelected(contextMenu(row(0, 0)).findItem(R.id.menu_history_remove));
        // Removal reloads the list asynchronously. With the newest visit gone, only the
        // three-day-old group remains, so the group count drops from 2 to 1.
        BookmarksTest.waitFor(() -> history.adapter.getGroupCount() == 1);
        assertEquals("https://example.org/old", row(0, 0).url);
    }

    @Test
    public void aVisitOffersQuickLinkOrBookmarkEditAndClearAllEmptiesTheList() throws Exception {
        // B is stamped one second before A, so B sorts after A in the same group.
        visit("https://example.org/a", "A", System.currentTimeMillis());
        visit("https://example.org/b", "B", System.currentTimeMillis() - 1000);
        // Only B is bookmarked, so the two rows differ in which context items they show.
        BookmarkUtils.addBookmark(RuntimeEnvironment.getApplication(), "https://example.org/b", "B", BookmarkUris.ROOT_FOLDER_ID);
        open(2);

        // For a visit with no bookmark, the menu shows the quick-link item and hides the bookmark
        // item.
        ContextMenuBuilder plain = contextMenu(row(0, 0));
        assertTrue(plain.findItem(R.id.menu_quick_link).isVisible());
        assertFalse(plain.findItem(R.id.menu_bookmark).isVisible());
        history.onContextItemSelected(plain.findItem(R.id.menu_quick_link));
        Intent add = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AddQuickLinkOrBookmarkActivity.class.getName(), add.getComponent().getClassName());
        // The visit's URL is passed in the "url" extra.
        assertEquals("https://example.org/a", add.getStringExtra("url"));

        // For the bookmarked visit, the quick-link item is hidden. Choosing the bookmark item
        // starts an edit whose "bookmark_id" must be positive; the -1 default would mean the extra
        // was absent.
        ContextMenuBuilder bookmarked = contextMenu(row(0, 1));
        assertFalse(bookmarked.findItem(R.id.menu_quick_link).isVisible());
        history.onContextItemSelected(bookmarked.findItem(R.id.menu_bookmark));
        Intent edit = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("https://example.org/b", edit.getStringExtra("url"));
        assertTrue(edit.getLongExtra("bookmark_id", -1) > 0);

        // The engine provider with an icon database is installed before clearing history, which
        // goes through that database.
        engineWithIconDatabase();
        // Choosing add_function raises a confirmation dialog. Button -1 is
        // DialogInterface.BUTTON_POSITIVE, which confirms the clear.
        history.onOptionsItemSelected(new RoboMenuItem(R.id.add_function));
        ((DialogHelper) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        // The list empties asynchronously. After that, the empty-state layout must be visible and
        // the provider must hold no history rows at all, not just none on screen.
        BookmarksTest.waitFor(() -> history.adapter.isEmpty());
        assertEquals(View.VISIBLE, history.rootView.findViewById(R.id.no_history_layout).getVisibility());
        try (Cursor c = screen.getContentResolver().query(BookmarkUris.History.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /**
     * Robolectric has no web view engine; a device's engine has an icon database (the history
     * lets pages' icons go through it): this one takes the place of the engine's.
     */
    private static void engineWithIconDatabase() throws Exception {
        // The provider interface is not part of the public SDK, so it is loaded by name.
        Class<?> type = Class.forName("android.webkit.WebViewFactoryProvider");
        // Every method here does nothing, so any icon request, retain or release made while
        // clearing history has no effect.
        WebIconDatabase icons = new WebIconDatabase() {
            @Override public void open(String path) { }
            @Override public void close() { }
            @Override public void removeAllIcons() { }
            @Override public void requestIconForPageUrl(String url, IconListener listener) { }
            @Override public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener l) { }
            @Override public void retainIconForPageUrl(String url) { }
            @Override public void releaseIconForPageUrl(String url) { }
        };
        // The proxy answers only getWebIconDatabase. Any other call on the provider throws
        // UnsupportedOperationException naming the method, so an unexpected engine call fails the
        // test.
        Object withIcons = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getName().equals("getWebIconDatabase")) {
                        return icons;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        // Setting WebViewFactory's static provider field makes later provider lookups return this
        // proxy instead of creating an engine.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", withIcons);
    }

    private void open(int rows) {
        screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        // Page 1 of the pager holds the history fragment looked up next. Passing false skips the
        // scroll animation.
        screen.viewPager.setCurrentItem(1, false);
        history = BookmarksTest.fragment(screen, BrowserHistoryFragment.class);
        // Loading happens off the main thread, so this polls until the adapter has a cursor whose
        // count equals rows. A rows value that never matches leaves the wait unsatisfied.
        BookmarksTest.waitFor(() -> history.adapter.latestCursor != null && history.adapter.latestCursor.getCount() == rows);
    }

    private HistoryItem row(int group, int child) {
        // A null convertView makes the adapter build a fresh view for that child, which the cast
        // expects to be a HistoryItem.
        return (HistoryItem) history.adapter.getChildView(group, child, false, null, history.listView);
    }

    /** What a long press on the row builds: the row's context menu. */
    private ContextMenuBuilder contextMenu(HistoryItem row) {
        // The menu is created against the activity and then filled by the fragment's own
        // onCreateContextMenu.
        ContextMenuBuilder menu = new ContextMenuBuilder(screen);
        history.onCreateContextMenu(menu, history.listView,
                new ExpandableListView.ExpandableListContextMenuInfo(row, 0, row.itemId));
        return menu;
    }

    /**
     * Inserts one history row with a single visit. date is in epoch milliseconds, as the callers
     * produce with System.currentTimeMillis.
     */
    private static void visit(String url, String title, long date) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("date", date);
        values.put("visits", 1);
        // This uses the application's resolver, so it works before any activity exists.
        RuntimeEnvironment.getApplication().getContentResolver().insert(BookmarkUris.History.CONTENT_URI, values);
    }
}
