package unnamed;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Stands in for androidx core's adapter from a font request callback to a resources font
 * callback (newer than the served core 1.3.0): only the wrapped callback, which TypefaceApplier
 * hands the loaded typeface to.
 */
public final class TypefaceRequest {
    private TypefaceRequest() {
    }

    /** A font request callback that passes its result on to fontCallback. */
    public static class Handle extends FontsContractCompat.FontRequestCallback {
        /** The callback told about the loaded typeface; null once cleared. */
        public ResourcesCompat.FontCallback fontCallback;
    }
}
