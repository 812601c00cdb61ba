/*
 * Sync helper bound to a Context. commonParams builds the fields every request carries.
 * applyPullData inserts pulled history entries through the content resolver and first checks each
 * address with hasHistory, so existing rows are never overwritten.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.miui.org.chromium.chrome.browser.bookmark.sync.history.HistoryEntity;
import com.miui.org.chromium.chrome.browser.signin.AccountUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Client side of the account's history and bookmark sync: the parameters every sync request
 * carries, and storing the history entries a pull brings.
 */
public final class HistorySyncClient {
    public final Context context;

    public HistorySyncClient(Context context) {
        this.context = context;
    }

    /** Request time, package, and the signed-in account (type and id) when there is one. */
    public Map<String, String> commonParams() {
        HashMap<String, String> params = new HashMap<>();
        // Milliseconds since the epoch, as a decimal string.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("pkg", context.getPackageName());
        Pair<Integer, String> account = AccountUtils.getSignInInfo(context);
        // Without a signed-in account, the map holds only timestamp and pkg.
        if (account != null) {
            params.put("account_type", String.valueOf(account.first));
            params.put("account_id", account.second);
        }
        return params;
    }

    /**
     * Stores the entries of a pull ({"histories": [HistoryEntity as JSON, ...]}) in the local
     * history; an address already there keeps its row.
     */
    public void applyPullData(JSONObject data) {
        JSONArray entries = data.optJSONArray("histories");
        // A reply without a "histories" array changes nothing.
        if (entries == null) {
            return;
        }
        for (int i = 0; i < entries.length(); i++) {
            JSONObject json = entries.optJSONObject(i);
            // Array items that are not JSON objects are skipped instead of ending the loop.
            if (json == null) {
                continue;
            }
            HistoryEntity entity = HistoryEntity.fromJson(json);
            // An empty address is never stored, and a known one is skipped, so applying the same
            // pull twice inserts nothing the second time.
            if (TextUtils.isEmpty(entity.getHref()) || hasHistory(entity.getHref())) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("url", entity.getHref());
            values.put("title", entity.getName());
            values.put("date", entity.getLastVisitedTime());
            values.put("created", entity.getCreateTime());
            // At least 1 visit is stored, so an entry that reports 0 or a negative count gets 1.
            values.put("visits", Math.max(1, entity.getVisits()));
            context.getContentResolver().insert(BookmarkUris.History.CONTENT_URI, values);
        }
    }

    private boolean hasHistory(String url) {
        Cursor cursor = context.getContentResolver().query(BookmarkUris.History.CONTENT_URI,
                new String[]{"_id"}, "url = ?", new String[]{url}, null);
        // A null cursor counts as no matching row, so the caller inserts the entry.
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
