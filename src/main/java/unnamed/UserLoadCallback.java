/*
 * Handles the Graph response for a user profile: it parses the JSON through UserParser and reports
 * either the profile, wrapped in a WrapperTask, or a sign-in failure to the target of the owner's
 * callback.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.miui.org.chromium.chrome.browser.signin.AccountUtils;
import com.miui.org.chromium.chrome.browser.signin.facebook.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserLoadCallback implements GraphRequest.Callback {
    public final UserParser owner;

    public UserLoadCallback(UserParser owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(GraphResponse loadResult) {
        User user = null;

        try {
            JSONObject json = loadResult.getJSONObject();
            // A response without JSON leaves the user null and failure is reported.
            if (json != null) {
                user = UserParser.parseUser(this.owner, json);
            }
        } catch (JSONException e) {
            // a malformed response is reported as a failure below
        }

        // owner.callback must be an AccountUtils.FacebookCallback, otherwise this cast throws
        // ClassCastException.
        AccountUtils.FacebookCallback callback = (AccountUtils.FacebookCallback) this.owner.callback;
        // A null result from parseUser also ends in onSignInFailed.
        if (user != null) {
            WrapperTask task = new WrapperTask(10, user);
            callback.target.onProfileLoaded(task);
        } else {
            callback.target.onSignInFailed();
        }

    }
}
