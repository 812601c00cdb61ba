/*
 * Constant holder for one launcher content URI, parsed once when the class loads; no instances can
 * be made.
 */
package unnamed;

import android.net.Uri;

/**
 * The launcher's table of home-screen shortcuts, the address that ShortcutIconFactory names too;
 * DeleteShortcutTask clears it.
 */
public final class IconUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.miui.home.launcher.settings/favorites?notify=true");

    private IconUris() {
    }
}
