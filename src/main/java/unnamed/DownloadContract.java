/*
 * Holds fixed names only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.net.Uri;

/**
 * Contract of the downloads content provider (miui.globalbrowser.download2.DownloadProvider): its
 * authority, table and the URI of the table. A URI with a row id appended addresses one row.
 */
public final class DownloadContract {
    public static final String AUTHORITY = "miui.globalbrowser.download2.provider";
    public static final String TABLE = "downloads";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    private DownloadContract() {
    }
}
