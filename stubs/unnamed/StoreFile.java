package unnamed;

import android.content.Context;

/**
 * Stands in for Firebase Remote Config's storage client (not on the class path): the app-private
 * file, by name, that one set of config values is kept in. Writers synchronize on it.
 */
public final class StoreFile {
    public final Context context;
    public final String fileName;

    public StoreFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
