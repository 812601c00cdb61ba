/*
 * Holds one view node read from a JSON object. Only class_name is required; its absence throws
 * JSONException. Missing index becomes -1, missing id and match_bitmask become 0, and missing
 * string fields become empty strings, per org.json optInt and optString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewNodeInfo {
    public final int index;
    public final String className;
    public final String text;
    public final String description;
    public final int id;
    public final int matchBitmask;
    public final String hint;
    public final String tag;

    public ViewNodeInfo(JSONObject data) throws JSONException {
        this.className = data.getString("class_name");
        this.index = data.optInt("index", -1);
        this.id = data.optInt("id");
        this.text = data.optString("text");
        this.tag = data.optString("tag");
        this.description = data.optString("description");
        this.hint = data.optString("hint");
        this.matchBitmask = data.optInt("match_bitmask");
    }
}
