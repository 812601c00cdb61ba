/*
 * Supports a pattern-locked private storage area. Its location is resolved once at class load,
 * path checks test against it, and stored names are disguised by Base64-encoding the part before
 * the last dot. Opening the area starts a pattern confirmation screen when a pattern is saved,
 * otherwise a pattern setup screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.nio.charset.Charset;

import miui.globalbrowser.common_business.ui.lockpattern.LockPatternConformActivity;
import miui.globalbrowser.common_business.ui.lockpattern.LockPatternSetActivity;
import miui.globalbrowser.download.R;

public final class LockPatternHelper {
    public static String lockFilePath;

    static {
        String sb;
        try {
            // If building the path throws, the fixed fallback below is used.
            sb = AppContext.context.getExternalFilesDir(null) + File.separator + ".pfn";
        } catch (Exception exception) {
            sb = "/storage/emulated/0/Android/data/com.example.browser/files/.pfn";
        }
        lockFilePath = sb;
    }

    public static String obscureName(String fileName) {
        try {
            StringBuilder result = new StringBuilder();

            int pos = fileName.lastIndexOf('.');

            String name = pos > -1 ? fileName.substring(0, pos) : fileName;
            // Flag 11 is NO_PADDING, NO_WRAP and URL_SAFE (1 + 2 + 8), giving one line without
            // '=', '+' or '/' that fits in a file name; for example 'ab.txt' becomes 'YWI.txt'.
            String obscureName = new String(Base64.encode(name.getBytes(), 11), Charset.forName("UTF-8"));

            result.append(obscureName);

            // A name without a dot gets no extension, and '.pfn' has an empty base, so it stays
            // '.pfn'.
            pos = fileName.lastIndexOf('.');
            String ext = pos > -1 ? fileName.substring(pos) : "";
            result.append(ext);

            fileName = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileName;
    }

    public static boolean isLockedPath(String path) {
        // This is a substring test, so any path containing the lock path counts; an empty path or
        // lock path is never locked.
        if (!TextUtils.isEmpty(lockFilePath) && !TextUtils.isEmpty(path) && path.contains(lockFilePath)) {
            return true;
        }
        return false;
    }

    public static void launchLockPattern(Activity activity) {
        int privateTitle = R.string.private_title;

        PrivacySettings.LockPatternUtils lockPatternUtilsTmp = null;
        String savedPattern = lockPatternUtilsTmp.prefs.getString("sp_lock_pattern", null);
        boolean hasPwd = !TextUtils.isEmpty(savedPattern);

        if (activity != null) {
            // Both screens use request code 1, so the caller's onActivityResult cannot tell them
            // apart by code alone.
            if (hasPwd) {
                Intent intent = new Intent(activity, LockPatternConformActivity.class);
                intent.putExtra("lock_pattern_action_bar_title", privateTitle);
                activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(activity, LockPatternSetActivity.class);
                intent.putExtra("lock_pattern_action_bar_title", privateTitle);
                activity.startActivityForResult(intent, 1);
            }
        }
    }


}
