/*
 * Receives the string result of a JavaScript evaluation and reports it to the load listener of the
 * PlaylistLoader that owns the error handler.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {

    public final PlaylistLoader.LoadErrorHandler callback;

    public JsResultCallback(PlaylistLoader.LoadErrorHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        PlaylistLoader.LoadErrorHandler callback = this.callback;
        String result = (String) value;
        // Anything other than "true" is reported to the outer listener
        if (!TextUtils.equals(result, "true")) {
            PlaylistLoader.LoadListener listener = callback.owner.loadListener;
            // A null result also reaches here, since it does not equal "true"; with no listener
            // set, the result is dropped.
            if (listener != null) {
                listener.onLoadFinished(true);
            }
        }
    }
}
