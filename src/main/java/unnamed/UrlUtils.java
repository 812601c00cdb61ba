/*
 * Static helpers for quick-link sites. URL mending goes to StringUtils3, and the home-grid check
 * queries the QuickLinksContract provider. Icons are held in a process-wide LRU cache, with a
 * SQLite table as an optional second level. loadBitmap reads memory first, then the table, and
 * fills memory from it; putBitmap writes memory and, with persist, the table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;

/**
 * Site URL helpers for quick links: mending URLs, telling whether a site is already on the home
 * grid, and the icons of sites keyed by URL, held in memory and, when asked, stored as PNG in a
 * small database.
 */
public final class UrlUtils {
    /**
     * The limit is 4 * 1024 * 1024 = 4194304 bytes of pixel data, because sizeOf counts
     * getByteCount. A 64x64 ARGB_8888 icon counts 16384 bytes, so about 256 fit before the least
     * recently used are evicted.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    private static IconDatabase iconDatabase;

    /** The site_icons table: one PNG icon per site URL. */
    private static final class IconDatabase extends SQLiteOpenHelper {
        IconDatabase(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version leaves the table as it is.
            super(context, "site_icons.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // With url as the primary key there is one row per URL, which lets putBitmap's
            // CONFLICT_REPLACE overwrite an earlier icon.
            db.execSQL("CREATE TABLE site_icons (url TEXT PRIMARY KEY, icon BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized IconDatabase database(Context context) {
        // The method is synchronized so two threads cannot make two helpers. The application
        // context is used because the helper sits in a static field for the life of the process.
        if (iconDatabase == null) {
            iconDatabase = new IconDatabase(context.getApplicationContext());
        }
        return iconDatabase;
    }

    /** Mends the URL typed for a quick link (see StringUtils3.fixUrl); null when it is no URL. */
    public static String fixUrl(Context context, String url) {
        return StringUtils3.fixUrl(url, false);
    }

    /** Mends the scheme of a site's link before it is opened (see StringUtils3.normalize). */
    public static String fixUrl(String url) {
        return StringUtils3.normalize(url);
    }

    public static String normalize(String url) {
        return StringUtils3.normalize(url);
    }

    /** Whether a home-grid site not deleted by the user links to this URL. */
    public static boolean isHomeSiteAdded(Context context, String url) {
        // The URL is bound as a selection argument and compared exactly, so a trailing slash makes
        // it a different site. Rows whose is_deleted is not 0 are ignored.
        Cursor cursor = context.getContentResolver().query(QuickLinksContract.CONTENT_URI, new String[] {"_id"},
                "link_url = ? AND is_deleted = 0", new String[] {url}, null);
        // A null cursor from the content resolver counts as not added.
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public static boolean containsQuickLink(Context context, String url) {
        return isHomeSiteAdded(context, url);
    }

    public static boolean isUrlBookmarked(Context context, String url) {
        return isHomeSiteAdded(context, url);
    }

    /** The icon held in memory for the URL, or null. */
    public static Bitmap getBitmap(Context context, String url) {
        // Reads memory only, so an icon that is stored but not yet loaded gives null here.
        return memoryCache.get(url);
    }

    /** The stored icon bytes of the URL, or null. */
    public static byte[] getBytes(Context context, String url) {
        // A blocking disk read. The first call opens the database and, on a new file, creates the
        // table through onCreate.
        Cursor cursor = database(context).getReadableDatabase().query("site_icons", new String[] {"icon"},
                "url = ?", new String[] {url}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static byte[] loadBytes(Context context, String url) {
        return getBytes(context, url);
    }

    /** The icon from memory, else decoded from the store and then kept in memory; null if none. */
    public static Bitmap loadBitmap(Context context, String url) {
        Bitmap bitmap = getBitmap(context, url);
        if (bitmap == null) {
            byte[] bytes = getBytes(context, url);
            if (bytes != null) {
                // If decoding fails, bitmap stays null, so nothing is cached and null is returned.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    // persist is false because these bytes came from the table and need not be
                    // written back.
                    putBitmap(context, url, bitmap, false);
                }
            }
        }
        return bitmap;
    }

    /**
     * Keeps the icon in memory and, with persist, stores it too. A null icon drops what is held
     * for the URL (and, with persist, what is stored).
     */
    public static void putBitmap(Context context, String url, Bitmap bitmap, boolean persist) {
        if (bitmap == null) {
            memoryCache.remove(url);
            // Without persist a stored row survives, and loadBitmap can bring it back into memory
            // later.
            if (persist) {
                database(context).getWritableDatabase().delete("site_icons", "url = ?", new String[] {url});
            }
            return;
        }
        // Memory is updated first, so the icon can be read at once. With persist false, the table
        // may keep an older icon for the URL.
        memoryCache.put(url, bitmap);
        if (persist) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("icon", out.toByteArray());
            database(context).getWritableDatabase().insertWithOnConflict("site_icons", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void cacheBitmap(Context context, String url, Bitmap bitmap, boolean persist) {
        putBitmap(context, url, bitmap, persist);
    }

    public static void saveFavicon(Context context, String url, Bitmap bitmap, boolean persist) {
        putBitmap(context, url, bitmap, persist);
    }

    public static void storeIcon(Context context, String url, Bitmap bitmap, boolean persist) {
        putBitmap(context, url, bitmap, persist);
    }
}
