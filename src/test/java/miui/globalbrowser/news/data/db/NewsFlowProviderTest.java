/*
 * Exercises the news-flow provider only through the ContentResolver. It runs insert, update, query
 * and delete on the single news table URI, counts the change notifications these send, and checks
 * that any other path is refused. An observer is registered before any write and also listens to
 * descendant URIs, so notifications for item URIs are counted too. Robolectric gives each test an
 * empty database, so row ids start at 1.
 */
package miui.globalbrowser.news.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The news-flow provider keeps the feeds' stored items in one table behind a single "news" path. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlowProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri news = Uri.parse("content://com.mi.globalbrowser.lite.newsflow/news");

    @Test
    public void storesChangesAndDeletesItemsAndTellsObservers() {
        List<Uri> changes = new ArrayList<>();
        // Passing true for notifyForDescendants lets URIs under the table, such as news/1, reach
        // the observer as well as the table URI itself.
        resolver.registerContentObserver(news, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });
        ContentValues item = new ContentValues();
        item.put("channelId", "video-youtube-web");
        item.put("content_id", "v1");
        item.put("title", "First");
        Uri row = resolver.insert(news, item);
        // The first row in an empty table gets _id 1, so the returned URI is the table URI with 1
        // appended.
        assertEquals(ContentUris.withAppendedId(news, 1), row);
        item.put("content_id", "v2");
        // Insert always adds a row, so changing content_id and inserting the same values again
        // gives a second row, not a replacement.
        resolver.insert(news, item);

        ContentValues liked = new ContentValues();
        liked.put("like_type", 1);
        // Update returns the number of rows matched by the selection, and only the row with
        // content_id v2 matches.
        assertEquals(1, resolver.update(news, liked, "content_id=?", new String[]{"v2"}));
        try (Cursor cursor = resolver.query(news, new String[]{"content_id", "like_type"}, "channelId=?",
                new String[]{"video-youtube-web"}, "_id ASC")) {
            assertEquals(2, cursor.getCount());
            // With _id ASC ordering, the last row is the second insert, which carries the
            // like_type just set.
            cursor.moveToLast();
            assertEquals("v2", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
        }
        assertEquals(2, resolver.delete(news, "channelId=?", new String[]{"video-youtube-web"}));
        // Notifications are delivered through the main looper, so it is idled before they are
        // counted.
        ShadowLooper.idleMainLooper();
        // Four changes arrive: two inserts, one update and one delete. The first is the row URI
        // returned by the first insert.
        assertEquals(4, changes.size());
        assertEquals(row, changes.get(0));

        // A row that cannot be stored gives no URI.
        ContentValues sameId = new ContentValues();
        // After the delete the table is empty, and this _id is the first row's id plus 5 (6 here).
        // The first insert takes it, and the second reuses the same _id, fails, and returns null.
        sameId.put("_id", ContentUris.parseId(row) + 5);
        resolver.insert(news, sameId);
        assertNull(resolver.insert(news, sameId));
    }

    @Test
    public void rejectsEveryOtherPath() {
        // Item URIs are refused even though insert hands them out.
        Uri itemUri = ContentUris.withAppendedId(news, 1);
        try {
            resolver.query(itemUri, null, null, null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
            // only the table path is served
        }
        try {
            resolver.delete(Uri.parse("content://com.mi.globalbrowser.lite.newsflow/other"), null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
            // only the table path is served
        }
    }
}
