package unnamed;

import android.net.Uri;

/**
 * Contract of the quick-links content provider (QuicklinksContentProvider): its authority and the
 * URI of its homepage_quick table. A URI with a row id appended addresses one row.
 */
public final class QuickLinksContract {
    public static final String AUTHORITY = "miui.globalbrowser.homepage.provider.quicklinkslite";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/homepage_quick");

    private QuickLinksContract() {
    }
}
