/*
 * Opens and maintains the SQLite file new_quick_link_v1.db at schema version 3, which holds a
 * single table, homepage_quick. onCreate builds the full table, onUpgrade adds the columns that
 * versions 1 and 2 lack, and onDowngrade drops the table and rebuilds it from the same CREATE
 * statement. The readable and writable getters pass straight through to SQLiteOpenHelper and
 * rethrow whatever it throws.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class QuickLinksDbHelper extends SQLiteOpenHelper {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        try {
            return super.getReadableDatabase();
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade loses every stored row: the table is dropped and recreated empty with the
        // current set of columns.
        db.execSQL("DROP TABLE IF EXISTS homepage_quick");
        db.execSQL("CREATE TABLE IF NOT EXISTS homepage_quick (_id INTEGER PRIMARY KEY AUTOINCREMENT, site_id TEXT, from_type INTEGER, name TEXT, pkg_name TEXT, link_url TEXT, link_type INTEGER, icon_url TEXT, local_position INTEGER, app_position INTEGER, red_point INTEGER NOT NULL DEFAULT 0, recommend_app INTEGER, user_position INTEGER, is_deleted INTEGER NOT NULL DEFAULT 0, allow_delete INTEGER NOT NULL DEFAULT 0, modified INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 1, sourceId TEXT, sourceTag TEXT, grid_type INTEGER, site_type INTEGER, folder_id TEXT, folder_name TEXT, folder_site_position INTEGER, folder_site_red_point INTEGER NOT NULL DEFAULT 0, imp_tracking_url TEXT, click_tracking_url TEXT );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1, all eight later columns are added; from version 2, only the two
        // tracking-URL columns. Both paths end with the same columns as the CREATE statement, and
        // any other old version leaves the table untouched.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE homepage_quick ADD grid_type INTEGER ");
            db.execSQL("ALTER TABLE homepage_quick ADD site_type INTEGER ");
            db.execSQL("ALTER TABLE homepage_quick ADD folder_id TEXT ");
            db.execSQL("ALTER TABLE homepage_quick ADD folder_name TEXT ");
            db.execSQL("ALTER TABLE homepage_quick ADD folder_site_position INTEGER ");
            db.execSQL("ALTER TABLE homepage_quick ADD folder_site_red_point INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE homepage_quick ADD imp_tracking_url TEXT ");
            db.execSQL("ALTER TABLE homepage_quick ADD click_tracking_url TEXT ");
        } else if (oldVersion == 2) {
            db.execSQL("ALTER TABLE homepage_quick ADD imp_tracking_url TEXT ");
            db.execSQL("ALTER TABLE homepage_quick ADD click_tracking_url TEXT ");
        }
    }

    public QuickLinksDbHelper(Context context, DatabaseErrorHandler errorHandler) {
        // This version number has to rise whenever the CREATE statement gains columns, with a
        // matching ALTER branch in onUpgrade and the same statement kept in onDowngrade.
        super(context, "new_quick_link_v1.db", null, 3, errorHandler);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this do nothing when the file already contains the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS homepage_quick (_id INTEGER PRIMARY KEY AUTOINCREMENT, site_id TEXT, from_type INTEGER, name TEXT, pkg_name TEXT, link_url TEXT, link_type INTEGER, icon_url TEXT, local_position INTEGER, app_position INTEGER, red_point INTEGER NOT NULL DEFAULT 0, recommend_app INTEGER, user_position INTEGER, is_deleted INTEGER NOT NULL DEFAULT 0, allow_delete INTEGER NOT NULL DEFAULT 0, modified INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 1, sourceId TEXT, sourceTag TEXT, grid_type INTEGER, site_type INTEGER, folder_id TEXT, folder_name TEXT, folder_site_position INTEGER, folder_site_red_point INTEGER NOT NULL DEFAULT 0, imp_tracking_url TEXT, click_tracking_url TEXT );");
    }
}
