/*
 * Tests the form that saves a page as a bookmark or a quick link, and the add-shortcut dialog
 * offered from the main menu. save() fills and confirms AddQuickLinkOrBookmarkActivity. Results
 * are checked by querying the bookmark and quick-link content providers directly through query,
 * bookmarkTitle and quickLinkTitle. Saving completes asynchronously, so the checks wait through
 * the waitFor helpers. The remote config is initialised before each test, as the window would do
 * at start.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.OpenPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import miui.globalbrowser.homepage.HomePageTest;
import unnamed.AppPrefs;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ConfigManager;
import unnamed.DialogHelper;
import unnamed.LoadUrlParams;
import unnamed.MainMenuController;
import unnamed.MainMenuShortcutCallback;
import unnamed.QuickLinksContract;

/** Saving a page as a bookmark or a quick link, editing a bookmark, and the add-shortcut dialog. */
@RunWith(RobolectricTestRunner.class)
public class AddBookmarkTest {

    @Before
    public void remoteConfigFetched() {
        ConfigManager.instance.init();
        // The remote config is put in the state it has after the window's start-up fetch.
        ConfigManager.update(ConfigManager.instance);
    }

    @Test
    public void addFromTheBookmarkListSavesThePageOnceOnly() {
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        // The add item starts the form; Robolectric does not run it, so its intent is read from
        // the shadow.
        Shadows.shadowOf(screen).clickMenuItem(R.id.add);
        Intent add = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AddQuickLinkOrBookmarkActivity.class.getName(), add.getComponent().getClassName());

        AddQuickLinkOrBookmarkActivity form = save(add, "Example", "example.org/page");
        BookmarksTest.waitFor(form::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Example", bookmarkTitle("http://example.org/page"));

        // The same intent is reused to add the same URL again. The form stays open and sets an
        // error on the URL field instead of saving a second row.
        AddQuickLinkOrBookmarkActivity again = save(add, "Other", "example.org/page");
        BookmarksTest.waitFor(() -> again.urlEdit.getError() != null);
        assertFalse(again.isFinishing());
    }

    @Test
    public void editingABookmarkChangesItsTitle() {
        // A bookmark is inserted at the root so there is an existing row to edit.
        BookmarkUtils.addBookmark(RuntimeEnvironment.getApplication(), "https://example.org/", "Old", BookmarkUris.ROOT_FOLDER_ID);
        long id;
        try (Cursor c = query(BookmarkUris.Bookmarks.CONTENT_URI, "_id", "https://example.org/")) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }
        // These extras open the form on the existing row, identified by its _id, with its current
        // URL and title.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddQuickLinkOrBookmarkActivity.class)
                .putExtra("only_show_bookmark_part", true).putExtra("bookmark_id", id)
                .putExtra("url", "https://example.org/").putExtra("title", "Old");
        AddQuickLinkOrBookmarkActivity form = save(edit, "New", "https://example.org/");
        BookmarksTest.waitFor(form::isFinishing);
        assertEquals("New", bookmarkTitle("https://example.org/"));
    }

    @Test
    public void addingAQuickLinkPutsTheSiteOnTheHomeGrid() {
        // This extra makes the form save a quick link instead of a bookmark.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddQuickLinkOrBookmarkActivity.class)
                .putExtra("quicklink_added", true);
        AddQuickLinkOrBookmarkActivity form = save(add, "Site", "example.com");
        // The form finishes at once, before the quick-link row shows up, so the row is waited for
        // separately.
        assertTrue(form.isFinishing());
        BookmarksTest.waitFor(() -> quickLinkTitle("http://example.com") != null);
        assertEquals("Site", quickLinkTitle("http://example.com"));
    }

    @Test
    public void addShortcutDialogPutsThePageOnTheHomeGridTheLauncherOrTheBookmarks() {
        MainWindow.skipFirstRun();
        AppPrefs.putBoolean("key_need_show", false);
        // The controller is kept so the window can be taken down at the end of the test.
        ActivityController<ChromeTabbedActivity> window =
                Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        ChromeTabbedActivity main = window.get();
        MainWindow.settle(main);
        // The home grid is there (the speed dial adds after its sites), then a page is opened.
        HomePageTest.waitFor(() -> quickLinkTitle("https://www.google.com/") != null);
        main.getCurrentTab().loadUrl(new LoadUrlParams("https://example.org/page", 0));
        ShadowLooper.idleMainLooper();
        // loadUrl alone gives the web view no page, so the load callbacks are fed to it for the
        // same URL.
        OpenPage.load((WebView) main.getCurrentTab().getCurrentContentView(),
                "https://example.org/page");

        AddShortcutDialogFragment speedDial = showShortcutDialog(main);
        // Choosing the speed dial clears the bookmark choice, which is selected when the dialog
        // opens.
        speedDial.mSpeedDialLayout.performClick();
        assertFalse(speedDial.mBookmarkIcon.isSelected());
        ((DialogHelper) speedDial.getDialog()).getButton(-1).performClick();
        HomePageTest.waitFor(() -> quickLinkTitle("https://example.org/page") != null);
        assertEquals("Page", quickLinkTitle("https://example.org/page"));
        // The quick link takes the title given to the dialog, "Page".
        assertEquals(main.getString(R.string.quicklink_add_succeed), ShadowToast.getTextOfLatestToast());

        AddShortcutDialogFragment launcher = showShortcutDialog(main);
        launcher.mLauncherLayout.performClick();
        ((DialogHelper) launcher.getDialog()).getButton(-1).performClick();
        // Robolectric's ShortcutManager records the pinned shortcut that was requested.
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        assertEquals("Page", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());

        // With no option tapped, confirming saves the page as a bookmark.
        AddShortcutDialogFragment bookmark = showShortcutDialog(main);
        ((DialogHelper) bookmark.getDialog()).getButton(-1).performClick();
        BookmarksTest.waitFor(() -> "Page".equals(bookmarkTitle("https://example.org/page")));
        // The dialog fragment is removed once confirmed.
        assertFalse(bookmark.isAdded());
        window.pause().stop().destroy();
    }

    /** What the main menu does to offer the page as a shortcut. */
    private static AddShortcutDialogFragment showShortcutDialog(ChromeTabbedActivity main) {
        AddShortcutDialogFragment dialog = new AddShortcutDialogFragment("Page", "https://example.org/page");
        // The callback is wired the way the main menu wires it, through the window's menu item
        // controller.
        dialog.mCallback = new MainMenuShortcutCallback(new MainMenuController(main.backPressHandler.itemController));
        // The framework fragment manager is used, and idling lets the dialog create its views
        // before a test taps them.
        dialog.show(main.getFragmentManager(), "add_shortcut");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Returns as soon as confirm is tapped, without waiting; callers wait for the outcome they
     * expect.
     */
    private static AddQuickLinkOrBookmarkActivity save(Intent intent, String title, String url) {
        AddQuickLinkOrBookmarkActivity form = Robolectric.buildActivity(AddQuickLinkOrBookmarkActivity.class, intent)
                .setup().get();
        form.titleEdit.setText(title);
        form.urlEdit.setText(url);
        form.confirmButton.performClick();
        return form;
    }

    private static Cursor query(Uri uri, String column, String url) {
        // The choice of column is made by reference equality with the quick-link URI constant.
        // Only that very object selects link_url; any other URI filters on url.
        String where = uri == QuickLinksContract.CONTENT_URI ? "link_url = ?" : "url = ?";
        return RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{column}, where,
                new String[]{url}, null);
    }

    private static String bookmarkTitle(String url) {
        try (Cursor c = query(BookmarkUris.Bookmarks.CONTENT_URI, "title", url)) {
            // Returns null when no row has that URL.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String quickLinkTitle(String url) {
        try (Cursor c = query(QuickLinksContract.CONTENT_URI, "name", url)) {
            // A null cursor fails here with an assertion rather than a NullPointerException.
            assertNotNull(c);
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
