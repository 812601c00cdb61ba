/*
 * Turns a server JSON profile into a User holding the picture URI, name, id, optional email and a
 * text listing of permissions. The constructor stores the Callback and creates a UserLoadCallback
 * bound to this parser.
 */
package unnamed;

import android.net.Uri;

import com.miui.org.chromium.chrome.browser.signin.facebook.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserParser {
    public interface Callback {
    }
    public UserLoadCallback requestCallback;
    public Callback callback;

    public UserParser(Callback callback) {
        this.callback = callback;
        this.requestCallback = new UserLoadCallback(this);
    }
    public static User parseUser(UserParser parser, final JSONObject serverResponse) throws JSONException {
        // picture.data.url, name, id and permissions.data are required, and a missing one throws
        // JSONException. Email is the only optional field and becomes null when absent.
        Uri picture = Uri.parse(serverResponse.getJSONObject("picture").getJSONObject("data").getString("url"));
        String name = serverResponse.getString("name");
        String id = serverResponse.getString("id");
        String email = serverResponse.has("email") ? serverResponse.getString("email") : null;
        StringBuilder permissionString = new StringBuilder();
        JSONObject permissionObj = serverResponse.getJSONObject("permissions");
        JSONArray permissions = permissionObj.getJSONArray("data");
        permissionString.append("Permissions:\n");
        // Each permission adds a "permission: status" line. For example, [{permission: email,
        // status: granted}] gives "Permissions:\nemail: granted\n", and an empty array leaves only
        // the header line.
        for (int count = 0 ; count < permissions.length(); count ++) {
            permissionString.append(permissions.getJSONObject(count).get("permission"));
            permissionString.append(": ");
            permissionString.append(permissions.getJSONObject(count).get("status"));
            permissionString.append("\n");
        }
        String permString = permissionString.toString();
        User user = new User(picture, name, id, email, permString);
        return user;
    }
}
