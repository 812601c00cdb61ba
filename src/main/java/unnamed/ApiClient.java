/*
 * Wraps a blocking OkHttp POST in an RxJava Observable, and a non-success status becomes an error
 * for the subscriber.
 */
package unnamed;

import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts a request body to a full URL and emits the server's answer; the privacy reports
 * (BaseRequest) send through service.
 */
public final class ApiClient {
    public static final ApiClient service = new ApiClient();

    /** Emits the answer's body, or fails when the server does not answer with success. */
    public Observable<ResponseBody> post(final String url, final RequestBody body) {
        // fromCallable defers the call until subscription and executes it synchronously on the
        // subscribing thread.
        return Observable.fromCallable(() -> {
            Response response = HttpClientProvider.getClient()
                    .newCall(new Request.Builder().url(url).post(body).build()).execute();
            // The failed response is closed before throwing, and the IOException reaches the
            // subscriber's onError.
            if (!response.isSuccessful()) {
                response.close();
                throw new java.io.IOException("HTTP " + response.code() + " from " + url);
            }
            return response.body();
        });
    }
}
