/*
 * An Rx transformer that turns a stream of typed text into raw response bodies from the suggestion
 * endpoint, one per settled, non-blank query. The text passes through debounce, trim, a blank
 * filter and a duplicate filter in that order. switchMap then starts a blocking fetch on the io
 * scheduler, so a newer query unsubscribes the older request and its answer is dropped.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns typed text into YouTube search suggestion responses: waits for a pause in typing, skips
 * empty and repeated text, and asks the suggestion service off the main thread (a failed request
 * gives no suggestions); only the newest text's answer is passed on.
 */
public final class SuggestionTransformer implements ObservableTransformer<String, String> {
    private static final String SUGGEST_URL =
            "https://suggestqueries-clients6.youtube.com/complete/search?client=youtube&ds=yt&q=";

    /** The site the search runs on, sent as the referrer of the requests. */
    public final String siteUrl;

    public SuggestionTransformer(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    @Override
    public ObservableSource<String> apply(Observable<String> upstream) {
        // Debounce runs before trim, so a change that only adds spaces still restarts the 300 ms
        // wait. distinctUntilChanged compares the trimmed text, so "cat " typed after "cat" sends
        // no second request.
        return upstream.debounce(300, TimeUnit.MILLISECONDS)
                .map(String::trim)
                .filter(text -> !text.isEmpty())
                .distinctUntilChanged()
                .switchMap(text -> Observable.fromCallable(() -> fetch(text))
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.empty()));
    }

    private String fetch(String text) throws Exception {
        Request.Builder request = new Request.Builder().url(SUGGEST_URL + Uri.encode(text));
        if (siteUrl != null) {
            request.header("Referer", siteUrl);
        }
        // try-with-resources closes the response, and its body with it, after the string is read.
        // OkHttp does not throw on a non-2xx status, so such an answer is still returned as its
        // body text.
        try (Response response = HttpClientProvider.getClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
