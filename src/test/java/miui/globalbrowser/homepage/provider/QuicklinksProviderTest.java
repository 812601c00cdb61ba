/*
 * Calls the quick-links content provider through the application's resolver, the way another app
 * would. The test walks a row through insert, an update by the app, an update as the sync adapter,
 * query and delete. The version and modified columns are checked after each change. It ends with a
 * URI path the provider does not know.
 */
package miui.globalbrowser.homepage.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.QuickLinksContract;

/** The public provider of the home page's quick links, as other code and apps use it. */
@RunWith(RobolectricTestRunner.class)
public class QuicklinksProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reads version and modified from the row's URI. The row must exist, and try-with-resources
     * closes the cursor.
     */
    private long[] versionAndModified(Uri row) {
        try (Cursor c = resolver.query(row, new String[] {"version", "modified"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return new long[] {c.getLong(0), c.getLong(1)};
        }
    }

    @Test
    public void quickLinksAreAddedChangedReadAndRemovedByRow() {
        ContentValues site = new ContentValues();
        site.put("name", "News");
        site.put("link_url", "https://news.example/");
        Uri row = resolver.insert(QuickLinksContract.CONTENT_URI, site);
        assertTrue(ContentUris.parseId(row) > 0);
        // A change by the app is marked for sync and its version goes up.
        assertEquals(1, versionAndModified(row)[0]);
        assertEquals(1, versionAndModified(row)[1]);
        // Adds a second row with the same values. After the first row is deleted, exactly this one
        // is left.
        resolver.insert(QuickLinksContract.CONTENT_URI, site);

        ContentValues renamed = new ContentValues();
        renamed.put("name", "Daily news");
        assertEquals(1, resolver.update(row, renamed, null, null));
        // Each app update raises the version by one: 1 after the insert, 2 after the rename.
        assertEquals(2, versionAndModified(row)[0]);
        try (Cursor c = resolver.query(QuickLinksContract.CONTENT_URI, new String[] {"name"}, "name = ?",
                new String[] {"Daily news"}, null)) {
            assertEquals(1, c.getCount());
        }

        // The sync adapter's writes keep the version it gives.
        Uri syncRow = row.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build();
        ContentValues synced = new ContentValues();
        synced.put("version", 7);
        synced.put("modified", 0);
        // With caller_is_syncadapter set, the provider keeps version 7 and modified 0 as given.
        resolver.update(syncRow, synced, null, null);
        assertEquals(7, versionAndModified(row)[0]);
        assertEquals(0, versionAndModified(row)[1]);

        assertEquals(1, resolver.delete(row, null, null));
        try (Cursor c = resolver.query(QuickLinksContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        // The shadow resolver records notifications, so at least one change was announced.
        assertTrue(Shadows.shadowOf(resolver).getNotifiedUris().size() > 0);

        try {
            // The same authority with an unknown path must throw UnsupportedOperationException,
            // and fail() runs if the query returns instead.
            resolver.query(ContentUris.withAppendedId(Uri.parse("content://" + QuickLinksContract.CONTENT_URI.getAuthority()
                    + "/other"), 1), null, null, null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
