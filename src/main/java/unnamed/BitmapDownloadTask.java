/*
 * Serves as an RxJava ObservableOnSubscribe. subscribe runs synchronously on the subscribing
 * thread: it fixes the site URL, builds the icon address from the scheme and host, fetches it with
 * OkHttp, decodes it, stores it under the original url and emits at most one bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the icon of a site, its /favicon.ico, and stores it for the site URL (where
 * BitmapLoaderTask finds it next time) before emitting it. Completion is always signalled, so a
 * failed download completes with no items.
 */
public final class BitmapDownloadTask implements ObservableOnSubscribe<Bitmap> {
    public final Context context;
    public final String url;

    public BitmapDownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        String siteUrl = TextUtils.isEmpty(url) ? null : UrlUtils.fixUrl(url);
        Uri site = TextUtils.isEmpty(siteUrl) ? null : Uri.parse(siteUrl);
        // A URL without a scheme or host skips the request, and the stream completes empty.
        if (site != null && site.getScheme() != null && site.getHost() != null) {
            String iconUrl = site.getScheme() + "://" + site.getHost() + "/favicon.ico";
            Request request = new Request.Builder().url(iconUrl).build();
            // try-with-resources closes the response on every path, which releases the connection.
            try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    byte[] bytes = body.bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // Null when BitmapFactory cannot decode the bytes; nothing is stored or
                    // emitted then.
                    if (bitmap != null) {
                        // Stored under url, not siteUrl, so the key is the string the caller
                        // passed in.
                        UrlUtils.putBitmap(context, url, bitmap, true);
                        emitter.onNext(bitmap);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and swallowed, never sent to onError.
                Logger.warn("BitmapDownloadTask", "can not download " + iconUrl, e);
            }
        }
        emitter.onComplete();
    }
}
