/*
 * Tests the search-engine content provider through the application's ContentResolver, so every
 * request goes through the provider's URI matching. The first test follows one table from its
 * seeded state through an insert, queries on a single row and an update by selection. The second
 * shows which URIs and operations are refused with an exception, and which are accepted but have
 * no effect.
 */
package com.miui.org.chromium.chrome.browser.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search-engine provider stores engines and answers queries on the whole table or one row. */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineContentProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri table = SearchEngineContentProvider.SEARCH_ENGINE_URI;

    @Test
    public void storesEnginesAndAnswersQueries() {
        // The table is created with the default engine and its icon.
        try (Cursor seeded = resolver.query(table, new String[]{"name", "icon"}, null, null, null)) {
            assertEquals(1, seeded.getCount());
            seeded.moveToFirst();
            assertEquals("google", seeded.getString(0));
            assertTrue(seeded.getBlob(1).length > 0);
        }
        ContentValues bing = new ContentValues();
        bing.put("name", "bing");
        Uri row = resolver.insert(table, bing);
        // The new row gets id 2 because the seeded row holds id 1.
        assertEquals(2, ContentUris.parseId(row));

        // A row URI ANDs its id onto the caller's selection.
        try (Cursor one = resolver.query(row, new String[]{"name"}, "name=?", new String[]{"bing"}, null)) {
            assertEquals(1, one.getCount());
        }
        try (Cursor none = resolver.query(row, new String[]{"name"}, "name=?", new String[]{"google"}, null)) {
            assertEquals(0, none.getCount());
        }
        ContentValues renamed = new ContentValues();
        renamed.put("name", "duckduckgo");
        // An update on the table URI changes every row that matches the selection; only bing
        // matches here, so the count is 1.
        assertEquals(1, resolver.update(table, renamed, "name=?", new String[]{"bing"}));
        // Sorting by _id puts the renamed row, id 2, last.
        try (Cursor all = resolver.query(table, new String[]{"name"}, null, null, "_id")) {
            assertEquals(2, all.getCount());
            all.moveToLast();
            assertEquals("duckduckgo", all.getString(0));
        }
    }

    @Test
    public void rejectsUnknownUrisAndIgnoresDeletes() {
        // A URI whose path the provider does not match; the query throws instead of returning an
        // empty cursor.
        Uri other = Uri.parse("content://com.android.browser.searchengine/other");
        try {
            resolver.query(other, null, null, null, null);
            throw new AssertionError("query of an unknown URI");
        } catch (UnsupportedOperationException expected) {
            assertNotNull(expected.getMessage());
        }
        ContentValues values = new ContentValues();
        values.put("name", "x");
        try {
            // Insert accepts only the table URI; a row URI is refused in the same way.
            resolver.insert(ContentUris.withAppendedId(table, 1), values);
            throw new AssertionError("insert on a row URI");
        } catch (UnsupportedOperationException expected) {
            assertNotNull(expected.getMessage());
        }
        // Delete leaves the rows in place and reports 0, and getType gives no MIME type.
        assertEquals(0, resolver.delete(table, null, null));
        assertNull(resolver.getType(table));
    }
}
