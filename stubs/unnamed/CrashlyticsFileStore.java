package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Stands in for the crash-reporting library's file store: its own directory under the app's
 * files directory.
 */
public final class CrashlyticsFileStore {
    private final Context context;

    public CrashlyticsFileStore(Context context) {
        this.context = context;
    }

    /** The store's directory, created when missing. */
    public File getFilesDir() {
        File dir = new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
        dir.mkdirs();
        return dir;
    }
}
