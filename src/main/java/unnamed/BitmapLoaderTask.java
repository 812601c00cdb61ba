/*
 * Observable source that loads one bitmap from a URL, emits it if loading succeeds and then
 * completes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoaderTask implements ObservableOnSubscribe<Bitmap> {

    public final String url;
    public final Context context;

    public BitmapLoaderTask(Context context, String str) {
        this.context = context;
        this.url = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap c = UrlUtils.loadBitmap(this.context, this.url);
        // A null bitmap emits nothing, so subscribers see completion with no item.
        if (c != null) {
            emitter.onNext(c);
        }
        emitter.onComplete();
    }
}
