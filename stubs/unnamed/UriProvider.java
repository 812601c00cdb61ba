package unnamed;

import android.net.Uri;

/**
 * Stands in for the measurement library's config Uri of its remote flags (the Phenotype content
 * provider's entry of the measurement package).
 */
public final class UriProvider {
    private static final Uri URI =
            Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");

    private UriProvider() {
    }

    public static Uri get() {
        return URI;
    }
}
