/*
 * Robolectric tests of bookmark and history sync against the stub BrowserServer provided by
 * ServerRule. Each test starts signed out, with cleared preferences and a freshly applied config.
 * signIn sets an access token and records sign-in type 2, and the same 2 is passed to the server's
 * put and read calls. Tests build the bookmark-and-history screen, then trigger sync from the menu
 * or by laying out the history list. They poll with BookmarksTest.waitFor because loading and
 * syncing finish asynchronously.
 */
package com.miui.org.chromium.chrome.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.ExpandableListView;

import com.facebook.AccessToken;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.signin.SignInActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import stubserver.BrowserServer;
import stubserver.ServerRule;
import unnamed.BookmarkUris;
import unnamed.BookmarkUtils;
import unnamed.ConfigManager;
import unnamed.FacebookSession;
import unnamed.PrefsHolder;

/** Bookmarks and history kept with the signed-in account on the browser's server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    /**
     * Taken from the rule in setUp, so each test uses the rule's current server.
     */
    private BrowserServer server;

    @Before
    public void setUp() {
        server = serverRule.server();
        // The sign-in outlives a test: each starts signed out.
        FacebookSession.setCurrent(null);
        // commit writes the cleared preferences synchronously, before any screen starts.
        PrefsHolder.Holder.INSTANCE.prefs.edit().clear().commit();
        ConfigManager.instance.init();
        ConfigManager.update(ConfigManager.instance);
    }

    @Test
    public void syncMergesTheAccountsBookmarksWithTheLocalOnes() throws Exception {
        // The account gets one remote bookmark and one local bookmark with a different URL, so a
        // merge should leave two.
        signIn("user1");
        server.putBookmark(2, "user1", "Remote", "https://remote.example/");
        BookmarkUtils.addBookmark(RuntimeEnvironment.getApplication(), "https://example.org/", "Local", BookmarkUris.ROOT_FOLDER_ID);
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        BrowserBookmarkFragment list = BookmarksTest.fragment(screen, BrowserBookmarkFragment.class);
        // Before sync, only the local bookmark is listed.
        BookmarksTest.waitFor(() -> list.adapter != null && list.adapter.getCount() == 1);

        Shadows.shadowOf(screen).clickMenuItem(R.id.sync);
        // Sync ends with a toast of R.string.mw. Waiting for it keeps the test from reading the
        // list in the middle of a sync.
        BookmarksTest.waitFor(() -> screen.getString(R.string.mw).equals(ShadowToast.getTextOfLatestToast()));
        BookmarksTest.waitFor(() -> list.adapter.getCount() == 2);
        // The server's copy must also hold both bookmarks, including the local one it received.
        JSONArray held = server.bookmarks(2, "user1");
        assertEquals(2, held.length());
        assertTrue(held.toString().contains("\"Local\""));
    }

    @Test
    public void signedOutTheSyncAsksForSignIn() {
        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        Shadows.shadowOf(screen).clickMenuItem(R.id.sync);
        assertEquals(SignInActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndOfHistoryPullsOlderVisitsOfTheAccount() throws Exception {
        signIn("user1");
        long now = System.currentTimeMillis();
        // The server holds one visit ten days older than the local one, so once pulled it sorts
        // last.
        server.putHistory(2, "user1", new JSONObject().put("hId", 7).put("href", "https://older.example/")
                .put("name", "Older").put("visits", 2).put("lastVisitedTime", now - TimeUnit.DAYS.toMillis(10))
                .put("createTime", 0));
        ContentValues visit = new ContentValues();
        visit.put("url", "https://example.org/");
        visit.put("title", "Recent");
        visit.put("date", now);
        visit.put("visits", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(BookmarkUris.History.CONTENT_URI, visit);

        BookmarkAndHistoryActivity screen = Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup().get();
        screen.viewPager.setCurrentItem(1, false);
        BrowserHistoryFragment history = BookmarksTest.fragment(screen, BrowserHistoryFragment.class);
        BookmarksTest.waitFor(() -> history.adapter.latestCursor != null);
        // Laid out, the list shows its end: the list itself reports that scroll position.
        ExpandableListView list = history.listView;
        // An exact 1080 by 1920 measure and layout give the list real bounds. With a single local
        // row, the list's end is in view, which starts the pull of older visits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The wait needs both two rows and isLoadingMore cleared, so the pull has finished rather
        // than merely started.
        BookmarksTest.waitFor(() -> history.adapter.latestCursor.getCount() == 2 && !history.isLoadingMore);
        // Once loading has finished, no footer view is left on the list.
        assertEquals(0, list.getFooterViewsCount());
        history.adapter.latestCursor.moveToLast();
        // Column 3 of the history cursor holds the URL. The pulled visit must be the last row.
        assertEquals("https://older.example/", history.adapter.latestCursor.getString(3));
    }

    /** A Facebook sign-in of the user, as the sign-in screen leaves it. */
    private static void signIn(String userId) {
        // The token expires 30 days from now, so it stays valid during the test. Only the user id
        // varies between calls.
        FacebookSession.setCurrent(new AccessToken("token", "app", userId, Collections.<String>emptyList(), null, null,
                null, new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), null, null));
        // commit writes the sign-in type synchronously, so it is stored before the screen reads
        // it.
        PrefsHolder.Holder.INSTANCE.prefs.edit().putInt("last_sign_in_type", 2).commit();
    }
}
