/*
 * Handles a tap on the identifier preference by putting its title on the clipboard and showing a
 * short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.preference.Preference;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.setting.preferences.UUIDPreference;

/** Copies the identifier that a UUIDPreference row shows to the clipboard. */
public final class UuidCopyListener implements Preference.OnPreferenceClickListener {
    public final UUIDPreference preference;

    public UuidCopyListener(UUIDPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        Context context = preference.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the title of the stored preference, not of the clicked argument, under the clip
        // label "uuid".
        clipboard.setPrimaryClip(ClipData.newPlainText("uuid", preference.getTitle()));
        Toast.makeText(context, R.string.url_copied, android.widget.Toast.LENGTH_SHORT).show();
        // Returning true marks the click as handled, so the preference does not go on to its
        // default handling.
        return true;
    }
}
