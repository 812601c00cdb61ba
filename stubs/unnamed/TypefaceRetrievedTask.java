package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stands in for the runnable that androidx core's ResourcesCompat.FontCallback posts on success
 * (an anonymous class there): tells the callback about the retrieved typeface.
 */
public final class TypefaceRetrievedTask implements Runnable {
    public final ResourcesCompat.FontCallback callback;
    public final Typeface typeface;

    public TypefaceRetrievedTask(ResourcesCompat.FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(typeface);
    }
}
