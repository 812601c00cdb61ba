/*
 * Static helpers for HTTP calls through one shared Retrofit service: a download into a file
 * stream, signed GET requests, form or JSON POST requests, and a callback for the bookmark pull
 * result. Each request helper builds its URL from a SignedRequest, runs the call synchronously on
 * the calling thread and passes the response through parseResponseBody, which yields the body on
 * success and null otherwise. ResponseCallback handles enqueued calls, logs in debug mode and
 * turns every failure case into onPullFailed on the listener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitHelper {
    /**
     * Usable only through BookmarkPullCallback, since both methods cast this to it; any other
     * subclass throws ClassCastException.
     */
    public static abstract class ResponseCallback<T> implements Callback<T> {
        @Override
        public final void onFailure(Call<T> call, Throwable throwable) {
            if (Logger.debugEnabled) {
                Logger.debug("RetrofitHelper", "callback onFailure, Throwable: " + throwable);
            }

            ((BookmarkPullListener) ((BookmarkPullCallback) this).listener).onPullFailed();
            throwable.printStackTrace();
        }

        @Override
        public final void onResponse(Call<T> call, Response<T> response) {
            if (Logger.debugEnabled) {
                Logger.debug("RetrofitHelper", "callback onResponse, response raw: " + response.raw().toString());
            }

            // handles the bookmark "pull more" result of a BookmarkPullCallback
            BookmarkPullCallback callback = (BookmarkPullCallback) this;
            // A missing response or body, an empty body, an unsuccessful result, an empty
            // decryption and a JSON error all end in onPullFailed; only full success reaches
            // applyPullData.
            if (response != null && response.body() != null) {
                String body = ((String) response.body()).toString();
                if (TextUtils.isEmpty(body)) {
                    ((BookmarkPullListener) callback.listener).onPullFailed();
                    Logger.warn("BookmarkSyncModel", "pullMore response fail !");
                } else {
                    try {
                        // The raw body is parsed for its result code first, and then the same raw
                        // string is decrypted for the data.
                        SyncResult result = SyncResult.parse(body);
                        if (!result.isSuccess()) {
                            ((BookmarkPullListener) callback.listener).onPullFailed();
                            Logger.warn("BookmarkSyncModel", "pullMore response error, code: " + result.code + ", msg: " + result.msg);
                        } else {
                            String decrypted = CryptoUtils.decrypt("YOUR_16_CHAR_KEY", body);
                            if (TextUtils.isEmpty(decrypted)) {
                                ((BookmarkPullListener) callback.listener).onPullFailed();
                                Logger.warn("BookmarkSyncModel", "pullMore decryptResponseStr null !");
                            } else {
                                Logger.debug("BookmarkSyncModel", "data: " + decrypted);
                                JSONObject object = new JSONObject(decrypted);
                                callback.syncModel.applyPullData(object);
                                BookmarkPullListener listener = (BookmarkPullListener) callback.listener;
                                // Restarts loader 1 only while the fragment is attached; the
                                // pulled data is applied either way.
                                if (listener.fragment.isAdded()) {
                                    listener.fragment.getLoaderManager().restartLoader(1, null, listener.fragment);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        ((BookmarkPullListener) callback.listener).onPullFailed();
                        e.printStackTrace();
                    }
                }
            } else {
                ((BookmarkPullListener) callback.listener).onPullFailed();
                Logger.warn("BookmarkSyncModel", "pullMore response fail !");
            }
        }
    }

    /**
     * Built once when the class loads and shared by every call. Callbacks of enqueued calls run on
     * the main thread (Retrofit does so by itself only where it detects the Android runtime).
     */
    public static BrowserApi apiService = (new Retrofit.Builder()).baseUrl("https://api.browser.example").client(HttpClientProvider.getClient()).callbackExecutor(MainThreadPoster::post).addConverterFactory(ScalarsConverterFactory.create()).build().create(BrowserApi.class);

    public static boolean downloadToStream(SignedRequest request, FileOutputStream outputStream) throws IOException {
        // Synchronous call whose exceptions propagate to the caller, while read or write errors
        // during the copy are printed and give false.
        String urlStr = request.buildSignedUrl();
        Response<ResponseBody> response = apiService.download(urlStr).execute();
        if (!response.isSuccessful()) {
            return false;
        }
        InputStream inputStream = null;

        try {
            inputStream = response.body().byteStream();
            // Copies in 4096-byte chunks until read returns -1; the output stream is left open for
            // the caller.
            byte[] buffer = new byte[4096];

            while (true) {
                int length = inputStream.read(buffer);
                if (-1 == length) {
                    break;
                }

                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                // Only the response's input stream is closed here.
                inputStream.close();
            }
        }

        return true;
    }

    public static String requestString(SignedRequest request, boolean noId) throws IOException {
        String url = request.buildSignedUrl();
        BrowserApi api = apiService;
        // With noId false the URL is signed: key is the MD5 hex of the URL followed by a fixed
        // suffix, appended with & when the URL already has a query and with ? otherwise; for
        // example, a/b?x=1 becomes a/b?x=1&key=<hash>.
        if (!noId) {
            if (!TextUtils.isEmpty(url)) {
                boolean hasQuery = url.indexOf("?") != -1;
                String word = String.format("%sSIGNING_SALT_PLACEHOLDER", url);
                String keyMd5 = word != null ? CommonHelper.md5Hex(word.getBytes()) : null;
                if (hasQuery) {
                    url = String.format("%s&key=%s", url, keyMd5);
                } else {
                    url = String.format("%s?key=%s", url, keyMd5);
                }
            } else {
                // An empty URL becomes null and is passed to the call as is.
                url = null;
            }
        }

        Map<String, String> headers;
        // Headers are copied into a new map, so the call gets its own map, and a null map becomes
        // an empty one.
        if (request.headers == null) {
            headers = new HashMap<>();
        } else {
            headers = new HashMap<>(request.headers);
        }

        Response<String> response = api.get(url, headers).execute();
        return parseResponseBody(response);
    }

    public static String executeRequest(SignedRequest request) throws IOException {
        byte[] body = request.getBody();
        Response<String> response;
        // Without a body the request is sent as a form POST with extras and headers; with a body
        // it is sent as JSON, and request.headers are not used.
        if (body == null) {
            String url = request.buildSignedUrl();
            Map<String, Object> extras;
            if (request.extras == null) {
                extras = new HashMap<>();
            } else {
                extras = new HashMap<>(request.extras);
            }

            Map<String, String> headers;
            if (request.headers == null) {
                headers = new HashMap<>();
            } else {
                headers = new HashMap<>(request.headers);
            }

            response = apiService.postForm(url, extras, headers).execute();
        } else {
            MediaType mediaType = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(mediaType, body);
            response = apiService.postBody(request.buildSignedUrl(), requestBody).execute();
        }

        return parseResponseBody(response);
    }

    public static <T> T parseResponseBody(Response<T> response) {
        // Success means a 2xx status code; the body can still be null.
        if (response.isSuccessful()) {
            T result = response.body();
            if (Logger.debugEnabled) {
                Logger.debug("RetrofitHelper", "response success, parseResponseBody, result: " + result + " ; raw: " + response.raw().toString());
            }

            return result;
        }
        
        // On failure the code and message are logged at error level and the raw response at info
        // level, and null is returned.
        StringBuilder sb = new StringBuilder();
        sb.append("parseResponseBody fail, code: ");
        sb.append(response.code());
        sb.append(", msg: ");
        sb.append(response.message());
        Log.e("RetrofitHelper", sb.toString());
        Log.i("RetrofitHelper", "response error: " + response.raw().toString());
        return null;
    }
}
