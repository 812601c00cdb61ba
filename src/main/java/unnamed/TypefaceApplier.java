/*
 * Hands a retrieved Typeface to the ResourcesCompat.FontCallback of the given request callback
 * when run.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

public final class TypefaceApplier implements Runnable {

    public final FontsContractCompat.FontRequestCallback callback;
    public final Typeface typeface;

    public TypefaceApplier(FontsContractCompat.FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        FontsContractCompat.FontRequestCallback logger = this.callback;
        Typeface face = this.typeface;
        // The callback must be a TypefaceRequest.Handle, or the cast throws ClassCastException; a
        // handle with no fontCallback makes the run do nothing.
        ResourcesCompat.FontCallback fontCallback = ((TypefaceRequest.Handle) logger).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrieved(face);
        }
    }
}
