/*
 * Holds one scraped video and caches feed pages in a content provider table keyed by channelId.
 * loadCachedList turns rows back into items by column name, saveCachedList deletes a feed's rows
 * and inserts one row per YouTube item, and updateCached edits matching rows in place. Save and
 * load use the same column names, so a field added to one must also be added to the other, or it
 * is written but never read back.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A video scraped from a YouTube page: its id, cover, duration, the info lines shown under the
 * title, the uploader's icon and channel link, and the user's like state (0 none, 1 like,
 * 2 dislike).
 */
public class YoutubeFeedItem extends FeedVideoItem {
    /**
     * Rows of the news flow table hold the first page of each channel's feed, so a channel shows
     * its last list at once when it opens again.
     */
    static final Uri CACHE_URI = Uri.parse("content://com.mi.globalbrowser.lite.newsflow/news");

    /**
     * type is not stored in the cache, so items rebuilt by loadCachedList always come back with
     * type 0.
     */
    public final int type;
    public String videoId;
    public String imageUrl;
    public String duration;
    /** Uploader, views and age on one line (channel feeds). */
    public String meta;
    /** Uploader, then views and age (search results). */
    public String subtitle;
    /** Views and age (channel pages). */
    public String viewsInfo;
    public String description;
    public String channelLink;
    public int likeType;

    public YoutubeFeedItem(int type) {
        this.type = type;
    }

    /**
     * Reads the cached items of a feed in the order they were stored; null when the table cannot
     * be read.
     */
    public static ArrayList<FeedItem> loadCachedList(Context context, String key) {
        // A failing query is caught and reported like a null cursor, as null, so callers only need
        // to test for null.
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(CACHE_URI, null, "channelId=?",
                    new String[] {key}, "_id ASC");
        } catch (RuntimeException e) {
            return null;
        }
        if (cursor == null) {
            return null;
        }
        // No rows for key gives an empty list, not null.
        ArrayList<FeedItem> list = new ArrayList<>();
        try {
            // Ascending _id follows the order saveCachedList inserted the items, one by one in
            // list order.
            while (cursor.moveToNext()) {
                YoutubeFeedItem item = new YoutubeFeedItem(0);
                // channelId is not read from the row; the query key is set on every item instead.
                item.channelId = key;
                item.videoId = string(cursor, "content_id");
                item.url = string(cursor, "url");
                item.title = string(cursor, "title");
                item.imageUrl = string(cursor, "imgs");
                item.duration = string(cursor, "duration_text");
                item.meta = string(cursor, "metadata");
                item.iconSrc = string(cursor, "sourceIcon");
                item.channelLink = string(cursor, "channel_link");
                // A missing like_type column reads as 0 (none) rather than failing, just as
                // missing string columns read as null.
                int likeColumn = cursor.getColumnIndex("like_type");
                item.likeType = likeColumn < 0 ? 0 : cursor.getInt(likeColumn);
                list.add(item);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    /**
     * Replaces the cached items of a feed with the given list; only YouTube items are stored.
     */
    public static void saveCachedList(Context context, String key, List<FeedItem> items) {
        ContentResolver resolver = context.getContentResolver();
        // Old rows go first so each save leaves exactly this list; an empty list simply clears the
        // feed.
        resolver.delete(CACHE_URI, "channelId=?", new String[] {key});
        for (FeedItem feedItem : items) {
            // Other FeedItem kinds are skipped, so the cache can hold fewer rows than the list has
            // items: 10 items with 2 of another kind store 8 rows.
            if (!(feedItem instanceof YoutubeFeedItem)) {
                continue;
            }
            YoutubeFeedItem item = (YoutubeFeedItem) feedItem;
            ContentValues values = new ContentValues();
            // subtitle, viewsInfo, description and type are not stored, so after a load they are
            // null or 0.
            values.put("channelId", key);
            values.put("content_id", item.videoId);
            values.put("url", item.url);
            values.put("title", item.title);
            values.put("imgs", item.imageUrl);
            values.put("duration_text", item.duration);
            values.put("metadata", item.meta);
            values.put("sourceIcon", item.iconSrc);
            values.put("channel_link", item.channelLink);
            values.put("like_type", item.likeType);
            resolver.insert(CACHE_URI, values);
        }
    }

    /** Changes the cached rows of a feed whose column holds the given value. */
    public static void updateCached(Context context, String key, String column, String value, ContentValues values) {
        // column is spliced into the selection text rather than bound, so callers must pass a
        // column name of this table; key and value are bound arguments. The updated row count is
        // dropped.
        context.getContentResolver().update(CACHE_URI, values, "channelId=? AND " + column + "=?",
                new String[] {key, value});
    }

    /**
     * Looks the column up by name and yields null when the cursor lacks it, so a table without
     * some column still loads.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
