/*
 * Keeps two boolean preferences in step with a remote user center over OkHttp. loadSyncState runs
 * on a pool thread. It reads the signed-in account's type and id, requests the stored switches and
 * writes the ones present into AppPrefs. It then posts the outcome to every SyncListener on the
 * main thread. saveSyncState sends the local values as a form POST on the caller's thread and
 * reports failure as an IOException. Both need a signed-in user: without one, load does nothing
 * and save throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.miui.org.chromium.chrome.browser.signin.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the signed-in user's sync switches ("sync_app_setting", "sync_app_data" in AppPrefs) in
 * step with the user center: they are read from it at start and after a sign-in, and written to it
 * when the user turns one. The user center knows the user by account type and id. SyncListeners
 * hear on the main thread when the switches were read, or that reading them failed.
 */
public final class SignInManager {
    private static final String TAG = "SignInManager";

    /** Hears about the sync switches read from the user center. */
    public interface SyncListener {
        void onSyncSettingsChanged();

        void onSyncError();
    }

    private static SignInManager instance;

    /**
     * Copy-on-write, so listeners can be added or removed from any thread while the main thread
     * walks the list.
     */
    public final List<SyncListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One client is reused for every request, so all calls share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized SignInManager getInstance() {
        if (instance == null) {
            instance = new SignInManager();
        }
        return instance;
    }

    /** At start: reads the switches of a user who is still signed in. */
    public void init() {
        // When no user is signed in at start, nothing is loaded and no listener hears anything.
        if (AccountUtils.isSignedIn(context())) {
            loadSyncState();
        }
    }

    /** After a sign-in: reads the switches of the user who signed in. */
    public void onSignIn() {
        // Skips init's signed-in check; loadSyncState still returns quietly when it finds no
        // sign-in info.
        loadSyncState();
    }

    /** Writes the switches of the signed-in user to the user center; blocks, so not on the main thread. */
    public void saveSyncState(SyncState state) throws IOException {
        Pair<Integer, String> user = AccountUtils.getSignInInfo(context());
        // Missing sign-in info is reported as an IOException, the same type as a network failure,
        // so callers handle a single exception type.
        if (user == null) {
            throw new IOException("not signed in");
        }
        // Account type and user id identify the user to the center; the load request sends the
        // same pair as query parameters.
        FormBody body = new FormBody.Builder()
                .add("account_type", String.valueOf(user.first))
                .add("user_id", user.second)
                .add("sync_app_setting", String.valueOf(state.settings))
                .add("sync_app_data", String.valueOf(state.data))
                .build();
        Request request = new Request.Builder().url(CommonHelper.userCenterSaveUrl).post(body).build();
        // try-with-resources closes the response and frees its connection. Any status outside
        // 200–299 becomes an IOException.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("user center answered " + response.code());
            }
        }
    }

    private void loadSyncState() {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Pair<Integer, String> user = AccountUtils.getSignInInfo(context());
                    // If the user signed out before this thread ran, it returns without notifying
                    // listeners.
                    if (user == null) {
                        return;
                    }
                    // The builder encodes the query parameters, so a user id containing special
                    // characters arrives intact.
                    HttpUrl url = HttpUrl.get(CommonHelper.userCenterLoadUrl).newBuilder()
                            .addQueryParameter("account_type", String.valueOf(user.first))
                            .addQueryParameter("user_id", user.second)
                            .build();
                    JSONObject json;
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("user center answered " + response.code());
                        }
                        // The body is read and parsed before the response closes. A body that is
                        // not a JSON object throws JSONException and counts as a failure.
                        json = new JSONObject(response.body().string());
                    }
                    // A switch the user center does not hold keeps its local value.
                    SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                    if (json.has("sync_app_setting")) {
                        // Only the value 1 means on; any other number stores false. For example,
                        // {"sync_app_setting":1} turns settings sync on and leaves data sync as it
                        // was.
                        editor.putBoolean("sync_app_setting", json.getInt("sync_app_setting") == 1);
                    }
                    if (json.has("sync_app_data")) {
                        editor.putBoolean("sync_app_data", json.getInt("sync_app_data") == 1);
                    }
                    editor.apply();
                    // Listeners hear of success even when the answer held neither switch.
                    notifyListeners(true);
                } catch (IOException | JSONException e) {
                    Logger.warn(TAG, "reading the sync settings failed", e);
                    notifyListeners(false);
                }
            }
        });
    }

    private void notifyListeners(final boolean changed) {
        // Posting to the main thread lets listeners update views directly.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                for (SyncListener listener : listeners) {
                    if (changed) {
                        listener.onSyncSettingsChanged();
                    } else {
                        listener.onSyncError();
                    }
                }
            }
        });
    }

    private static Context context() {
        // Every use depends on Logger.appContext being set before the manager is first used.
        return Logger.appContext;
    }
}
