/*
 * SQLite helper for a single table at schema version 1. onCreate creates news_flow_item. onUpgrade
 * does nothing. onDowngrade drops the table and recreates it empty, discarding every stored row.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class NewsFlowDbHelper extends SQLiteOpenHelper {
    public NewsFlowDbHelper(Context context) {
        // Version 1 is the lowest valid version. A database file written at a higher version opens
        // through onDowngrade, and raising this number reaches onUpgrade, which performs no
        // migration.
        super(context, "newsflow.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // IF NOT EXISTS makes the statement harmless when the table already exists. The column
        // list must match the copy in onDowngrade, so both strings change together.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS news_flow_item (_id INTEGER PRIMARY KEY AUTOINCREMENT,traceId TEXT,type TEXT,title TEXT,imgs TEXT,imgCount INTEGER,url TEXT,playUrl TEXT,source TEXT,sourceIcon TEXT,layout INTEGER,playModel INTEGER,playType INTEGER,duration INTEGER,timestamp TEXT,extra TEXT,channel TEXT,channelId TEXT,is_ad INTEGER,is_visited INTEGER,is_exposed INTEGER,content_id TEXT,rec_id TEXT,img_width INTEGER,img_height INTEGER,like_count INTEGER,view_count INTEGER,comment_count INTEGER,tag TEXT,share_url TEXT,card_style INTEGER,card_docs TEXT,is_liked INTEGER,nativeUrl TEXT,cpId TEXT,title_icon TEXT,read_more_title TEXT,is_hot INTEGER,common_report_id TEXT,mediation_tagid TEXT,score TEXT,category TEXT,duration_text TEXT,metadata TEXT,like_type INTEGER,channel_link TEXT,layout_card_style INTEGER);");
    }

    /**
     * With no statements, a version increase keeps the old table unchanged and the new number is
     * still recorded.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    @Override
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Log.w("NewsFlowDb", "dropAll");
        // The drop must come first; otherwise the IF NOT EXISTS create below would keep the old
        // table and its rows.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS news_flow_item");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS news_flow_item (_id INTEGER PRIMARY KEY AUTOINCREMENT,traceId TEXT,type TEXT,title TEXT,imgs TEXT,imgCount INTEGER,url TEXT,playUrl TEXT,source TEXT,sourceIcon TEXT,layout INTEGER,playModel INTEGER,playType INTEGER,duration INTEGER,timestamp TEXT,extra TEXT,channel TEXT,channelId TEXT,is_ad INTEGER,is_visited INTEGER,is_exposed INTEGER,content_id TEXT,rec_id TEXT,img_width INTEGER,img_height INTEGER,like_count INTEGER,view_count INTEGER,comment_count INTEGER,tag TEXT,share_url TEXT,card_style INTEGER,card_docs TEXT,is_liked INTEGER,nativeUrl TEXT,cpId TEXT,title_icon TEXT,read_more_title TEXT,is_hot INTEGER,common_report_id TEXT,mediation_tagid TEXT,score TEXT,category TEXT,duration_text TEXT,metadata TEXT,like_type INTEGER,channel_link TEXT,layout_card_style INTEGER);");
    }
}
