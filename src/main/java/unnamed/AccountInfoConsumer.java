/*
 * Consumes a FeedPlan, which AccountInfoTask produces, and runs its two scripts in the signed-in
 * page. Each script's JSON result is unquoted and stored in the app preferences. The name callback
 * also updates the screen that asked for it; the kind chosen at construction decides which screen
 * that is.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import io.reactivex.functions.Consumer;

import miui.globalbrowser.news.login.YoutubeAccountActivity;
import miui.globalbrowser.news.login.YoutubeLoginActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Runs the account scripts in the signed-in page and keeps the avatar and name that they return
 * ("youtube_account_avatar", "youtube_account_name"). Kind 0 shows the name on the account screen;
 * kind 1 ends the sign-in screen, reporting the sign-in, once the name is known.
 */
public final class AccountInfoConsumer implements Consumer<FeedPlan> {
    /**
     * 0 means the account screen; any other value is treated as the sign-in screen.
     */
    public final int kind;
    public final Activity activity;
    public final WebView webView;

    public AccountInfoConsumer(int kind, Activity activity, WebView webView) {
        this.kind = kind;
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * The two scripts run on their own, and each callback acts alone. A missing avatar does not
     * stop the name from being handled, and the reverse.
     */
    @Override
    public void accept(FeedPlan plan) {
        // The avatar is saved even after the activity has started finishing, because this callback
        // never checks it. An empty or null result saves nothing.
        Analytics.evaluateJs(webView, plan.avatarJs, value -> {
            String avatar = unquote(value);
            if (!TextUtils.isEmpty(avatar)) {
                AppPrefs.prefs.edit().putString("youtube_account_avatar", avatar).apply();
            }
        });
        Analytics.evaluateJs(webView, plan.nameJs, value -> {
            String name = unquote(value);
            // Stops here if the screen is closing, so a late result neither touches a finishing
            // activity nor ends it twice. The name is then not saved either.
            if (TextUtils.isEmpty(name) || activity.isFinishing()) {
                return;
            }
            AppPrefs.prefs.edit().putString("youtube_account_name", name).apply();
            // The casts assume the activity is the class that matches kind; any other activity
            // fails with ClassCastException.
            if (kind == 0) {
                ((YoutubeAccountActivity) activity).nameView.setText(name);
            } else {
                // The sign-in is reported as successful before the screen closes, using the
                // channel and sign-in way that the screen recorded.
                YoutubeLoginActivity login = (YoutubeLoginActivity) activity;
                YoutubeLoginActivity.trackLogin("success", login.signinWay, login.channelId);
                login.finish();
            }
        });
    }

    /** A script's value comes as JSON: a quoted string, or null. */
    private static String unquote(String value) {
        // An empty result and a JSON null both count as no value, so callers need only one check.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return null;
        }
        try {
            // Wrapping the value in brackets lets JSONArray parse a lone JSON value and undo its
            // escapes. For example, "\"a\\\"b\"" becomes the three characters a"b, and a bare
            // number such as 5 becomes "5".
            return new JSONArray("[" + value + "]").optString(0);
        } catch (JSONException e) {
            // A result that does not parse as JSON is returned exactly as received.
            return value;
        }
    }
}
