/*
 * Checks that bookmarks from the partner config appear among the user's own bookmarks: the
 * carrier's entries come first, and a URL the user also bookmarked is listed only once. It also
 * checks that removing a partner bookmark asks for confirmation and records the choice in a file.
 * The config JSON is set as a default before ConfigManager is initialised and applied; then the
 * bookmark screen is started and polled until its adapter exists.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.miui.org.chromium.chrome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import unnamed.AppPrefs;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ConfigManager;
import unnamed.ConfigSnapshot;
import unnamed.DialogHelper;

/** Carrier bookmarks from the remote config, shown among the user's own. */
@RunWith(RobolectricTestRunner.class)
public class PartnerBookmarksTest {

    @Test
    public void carrierBookmarksAreListedAndAskBeforeTheyAreDeleted() {
        // The single entry has an empty mccMncs list. Its second bookmark repeats the URL that the
        // user bookmarks below.
        String config = "{\"version\":2,\"data\":[{\"mccMncs\":[],\"homepage\":\"https://carrier.example/home\","
                + "\"bookmarks\":[{\"title\":\"Carrier\",\"url\":\"https://carrier.example/\"},"
                + "{\"title\":\"Mine too\",\"url\":\"https://example.org/mine\"}]}]}";
        // The JSON becomes the default for the partner_bookmark_homepage key, so ConfigManager
        // sees it when init and update run next.
        ConfigSnapshot.getInstance().setDefaultsAsync(Collections.singletonMap("partner_bookmark_homepage", config));
        ConfigManager.instance.init();
        ConfigManager.update(ConfigManager.instance);
        // The user's bookmark shares its URL with the config's second entry, so three candidates
        // give two listed rows.
        BookmarkUtils.addBookmark(RuntimeEnvironment.getApplication(), "https://example.org/mine", "Mine",
                BookmarkUris.ROOT_FOLDER_ID);

        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        BrowserBookmarkFragment bookmarks = BookmarksTest.fragment(screen, BrowserBookmarkFragment.class);
        BookmarksTest.waitFor(() -> bookmarks.adapter != null);
        // The carrier's bookmark comes first; the one the user has bookmarked too is listed once.
        assertEquals(2, bookmarks.adapter.getCount());
        Cursor first = bookmarks.adapter.getItem(0);
        // Column 2 of the adapter's cursor holds the title, as this assertion shows.
        assertEquals("Carrier", first.getString(2));
        assertTrue(BookmarkAdapter.isServiceItem(first));
        // The partner config is also saved to preferences under pref_key_partner_bookmark_config.
        assertTrue(AppPrefs.prefs.getString("pref_key_partner_bookmark_config", "").contains("carrier.example"));

        BookmarksTest.click(bookmarks.bookmarkListView, -1);
        // Removal is chosen for list position 0, which is the carrier row.
        bookmarks.onContextItemSelected(BookmarksTest.contextItem(R.id.bookmark_overview_remove, bookmarks.bookmarkListView, 0));
        DialogHelper confirm = (DialogHelper) ShadowDialog.getLatestDialog();
        // Button -1 is DialogInterface.BUTTON_POSITIVE, which confirms the removal.
        confirm.getButton(-1).performClick();
        // The list reloads asynchronously. Only the user's "Mine" row should remain.
        BookmarksTest.waitFor(() -> bookmarks.adapter.getCount() == 1);
        assertEquals("Mine", bookmarks.adapter.getItem(0).getString(2));
        // The choice is kept for the next start.
        assertTrue(new File(screen.getFilesDir(), "PartnerRenameData.json").exists());
    }
}
