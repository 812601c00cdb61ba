package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Stands in for the play services' configuration content loader: the provider that holds
 * key/value rows and the columns read from it.
 */
public final class ContentValueLoader {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver contentResolver;
    public final Uri uri;

    public ContentValueLoader(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
