package unnamed;

import android.graphics.Typeface;

public final class TypefaceApplier implements Runnable {

    public final ErrorLogger callback;
    public final Typeface typeface;

    public TypefaceApplier(ErrorLogger callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        // The callback is assumed to be a TypefaceRequest.Handle; anything else throws
        // ClassCastException.
        ErrorLogger logger = this.callback;
        Typeface face = this.typeface;
        FontLoader.Callback fontCallback = ((TypefaceRequest.Handle) logger).fontCallback;
        // The font callback may have been cleared before this runnable ran, so a null callback is
        // skipped.
        if (fontCallback != null) {
            fontCallback.onTypefaceLoaded(face);
        }
    }
}
