package unnamed;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Facebook SDK's GraphRequest, which needs the SDK started with a Facebook app id
 * and the Graph API server. It answers from what it holds: the object that a test puts in answers
 * under a path (e.g. "/me"); a path with nothing held answers without an object.
 */
public final class FacebookGraphRequest {
    /** The Graph API object answered for each path. */
    public static final Map<String, JSONObject> answers = new ConcurrentHashMap<>();

    private final String path;
    private final GraphRequest.Callback callback;

    public FacebookGraphRequest(AccessToken token, String path, Bundle params, HttpMethod method,
            GraphRequest.Callback callback) {
        this.path = path;
        this.callback = callback;
    }

    /** Answers on the main thread, where the SDK calls back too. */
    public void executeAsync() {
        final JSONObject answer = answers.get(path);
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(new GraphResponse(null, null,
                        answer == null ? "" : answer.toString(), answer));
            }
        });
    }
}
