/*
 * Shares text or a page snapshot through the system chooser. share() removes the app name from the
 * text and subject and builds a SEND intent. For the IMAGE type it also writes the bitmap as a
 * JPEG into a share directory on external storage and attaches that file as a stream. shareWeb()
 * captures a tab snapshot, passes the tab's title and url to share() with the WEB type, then logs
 * an analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.go.browser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareHelper {

    /**
     * Resolves to <external storage>/Android/data/<package>/cache/share/ and creates any missing
     * parents. A failed mkdirs is not reported, so the returned directory may not exist.
     */
    public static File getShareDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), StringBuilderFactory.create("Android/data/").append(context.getPackageName()).append("/cache/share/").toString());

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void share(Activity activity, String text, String subject, String url, Bitmap bitmap, String shareType) {
        if (activity == null) return;
        String shareText = text;
        // Every occurrence is removed. With app name "X", "Open in X" becomes "Open in ".
        if (!TextUtils.isEmpty(text)) {
            String app_name = activity.getString(R.string.app_name);
            if (text.contains(app_name)) {
                shareText = text.replace(app_name, "");
            }
        }

        String shareSubject = subject;
        if (!TextUtils.isEmpty(subject)) {
            String app_name = activity.getString(R.string.app_name);
            if (subject.contains(app_name)) {
                shareSubject = subject.replace(app_name, "");
            }
        }
        Context appContext = activity.getApplicationContext();

        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.SUBJECT", shareSubject);

        File shareDir = getShareDir(appContext);
        String fileName;
        // The name uses the unstripped subject. It is share.jpg only when subject and url are both
        // null. Otherwise it comes from the hash of their concatenation, so repeated shares of one
        // page overwrite one file.
        if (subject == null && url == null) {
            fileName = "share.jpg";
        } else {
            fileName = StringBuilderFactory.create("share_").append((subject + url).hashCode()).append(".jpg").toString();
        }
        // Any type other than IMAGE, including WEB from shareWeb, sends plain text, and the bitmap
        // goes unused. shareType must not be null.
        if (!shareType.equals("IMAGE")) {
            intent.setType("text/plain");
            intent.addFlags(268435456);
        } else {
            intent.setType("image/*");

            FileOutputStream stream = null;
            if (bitmap != null) {
                try {
                    File dir = getShareDir(appContext);

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    stream = new FileOutputStream(file);

                    // Quality 100 is the highest JPEG setting. FileOutputStream replaces any
                    // existing file of that name.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    Uri.fromFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException iE) {
                    }

                }
            }
            // On Nougat and later the file goes out as a FileProvider content URI, with flag 1
            // added. Earlier versions get a plain file URI.
            if (AppContextHolder2.isNougatOrAbove()) {
                Context context = activity.getApplicationContext();
                File imageFile = new File(shareDir, fileName);
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.miui.browser.lite.fileprovider", imageFile));
                intent.addFlags(1);
            } else {
                Uri uri = Uri.fromFile(new File(shareDir, fileName));
                if (uri != null) {
                    intent.putExtra("android.intent.extra.STREAM", uri);
                }
            }
        }
        // The url extra is set for every share type.
        intent.putExtra("com.miui.share.extra.url", url);
        activity.startActivity(Intent.createChooser(intent, appContext.getString(R.string.dialog_share_title)));
    }

    public static void shareWeb(Activity activity, Tab tab) {
        if (tab != null) {
            tab.captureSnapshot(false);
            Bitmap snapshot = tab.getSnapshot();
            // TextUtils.isEmpty(null) is always true, so text, title and url all take the tab's
            // values.
            String text = TextUtils.isEmpty(null) ? activity.getString(R.string.shortcut_add_entry_desc, tab.getTitle(), tab.getUrl()) : null;
            String title = TextUtils.isEmpty(null) ? tab.getTitle() : null;
            String url = TextUtils.isEmpty(null) ? tab.getUrl() : null;
            share(activity, text, title, url, snapshot, "WEB");
            if (activity != null) {
                Analytics.trackEvent("web_shared");
            }
        }
    }
}
