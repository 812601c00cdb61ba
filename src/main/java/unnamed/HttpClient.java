/*
 * Static helpers that send a blocking request through the shared client from HttpClientProvider
 * and return the response body as text. Any non-2xx reply or missing body becomes an IOException.
 * post builds a form from a map; execute sends a SignedRequest.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP calls of the omnibox to the browser's own servers.
 */
public final class HttpClient {
    private HttpClient() {
    }

    /**
     * Posts params as a form, with the given headers when not null, and returns the reply body;
     * a reply other than 2xx throws.
     */
    public static String post(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as an empty field, so {q=null} posts q= with nothing after
                // it.
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces an earlier value with the same name, so each map key yields
                // exactly one header.
                request.header(header.getKey(), header.getValue());
            }
        }
        // try-with-resources closes the response even when the status check throws; the call
        // blocks, so callers must stay off the main thread.
        try (Response response = HttpClientProvider.getClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return response.body().string();
        }
    }

    /**
     * Sends the request (to its signed URL when signed) with its headers, posting its body when
     * it has one, and returns the reply body; a reply other than 2xx throws.
     */
    public static String execute(SignedRequest request, boolean signed) throws IOException {
        Request.Builder builder = new Request.Builder().url(signed ? request.buildSignedUrl() : request.url);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (request.body != null) {
            // The body field decides whether to post; getBody's content is sent with no media
            // type, and a request without a body stays a GET.
            builder.post(RequestBody.create(null, request.getBody()));
        }
        try (Response response = HttpClientProvider.getClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " from " + request.url);
            }
            return response.body().string();
        }
    }
}
