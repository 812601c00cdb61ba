package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stands in for the crash-reporting library's common helpers; only closing a stream is used.
 */
public final class CrashlyticsUtils {
    private CrashlyticsUtils() {
    }

    /** Closes closeable if there is one; a failure is logged with message. */
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
