/*
 * Observable source that reads the bytes stored under a cache key and decodes them into a Bitmap.
 * It passes the decoded bitmap to UrlUtils.cacheBitmap, emits it, then completes; when nothing is
 * stored or decoding fails it completes without emitting.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CachedBitmapLoader implements ObservableOnSubscribe<Bitmap> {

    public final Context context;
    public final String cacheKey;

    public CachedBitmapLoader(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        byte[] data = UrlUtils.loadBytes(this.context, this.cacheKey);
        if (data != null) {
            Bitmap cached = BitmapFactory.decodeByteArray(data, 0, data.length);

            // decodeByteArray returns null for undecodable data, so that case emits nothing.
            if (cached != null) {
                UrlUtils.cacheBitmap(this.context, this.cacheKey, cached, false);
                emitter.onNext(cached);
            }
        }
        emitter.onComplete();
    }
}
