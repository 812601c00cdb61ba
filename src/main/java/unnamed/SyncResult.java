/*
 * Parses only the code and msg fields of a sync reply; a body that is not a JSON object throws
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome part of a sync server answer, {"code": 0, "msg": "...", "data": ...}: code 0 is
 * success.
 */
public final class SyncResult {
    public int code;
    public String msg;

    public static SyncResult parse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        SyncResult result = new SyncResult();
        // A missing code becomes -1, so a reply without one never counts as success. A missing msg
        // becomes an empty string.
        result.code = json.optInt("code", -1);
        result.msg = json.optString("msg");
        return result;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
