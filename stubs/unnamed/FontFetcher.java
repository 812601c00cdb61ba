package unnamed;

import android.graphics.Typeface;

/**
 * Stands in for androidx core's font fetch worker (not public in the served core 1.3.0): only
 * the result of a fetch, which TypefaceCallbackDispatcher reads.
 */
public final class FontFetcher {
    private FontFetcher() {
    }

    /** Outcome of a font fetch: the typeface, and status 0 for success or a failure code. */
    public static final class Result {
        public final Typeface typeface;
        public final int status;

        public Result(Typeface typeface, int status) {
            this.typeface = typeface;
            this.status = status;
        }
    }
}
