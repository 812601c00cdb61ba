/*
 * Gets a download onto disk: it guesses timestamped file names, checks WRITE_EXTERNAL_STORAGE, and
 * either shows a download dialog or hands the URL to BrowserDownloadManager.
 * downloadWithPermissionCheck is the entry point; it requests permission when needed and otherwise
 * calls showDownloadDialog, which checks storage state, cleans the URL and picks the dialog or the
 * direct path. Data URLs never touch the network: saveDataUrlToDownloads writes their bytes into
 * the default download folder and registers the file with the system DownloadManager.
 */
package com.miui.org.chromium.chrome.browser.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.android.internal.app.AlertController;
import com.miui.org.chromium.chrome.browser.ChromeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import unnamed.AppToast;
import unnamed.BrowserDownloadManager;
import unnamed.PrefsHolder;
import androidx.core.content.ContextCompat;
import unnamed.DataUrl;
import unnamed.DialogHelper;
import unnamed.DownloadWithPermission;
import unnamed.KeyFormatter;
import unnamed.LogUtils;
import unnamed.ParsedUrl;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;

public final class DownloadUtils {
  /**
   * Group 1 is an optional opening quote and the backreference requires the same closing quote, so
   * for attachment; filename="a.txt" group 2 is a.txt, matched case-insensitively.
   */
  public static final Pattern FILENAME_PATTERN =
      Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1[\\s\\S]*$",
          Pattern.CASE_INSENSITIVE);

  /**
   * Takes its extension from the data URL's MIME type and falls back to dat when the type is
   * unknown; createTempFile adds random characters between the timestamp prefix and the suffix, so
   * two saves in one second still differ.
   */
  public static File createDataUrlTempFile(DataUrl dataUrl) throws IOException {
    String dirPath = PrefsHolder.getDefaultDownloadPath();
    File dir = new File(dirPath);
    String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-").format(new Date());
    String mimeType = dataUrl.mimeType;
    String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    if (ext == null) {
      LogUtils.warning("com.miui.org.chromium.chrome.browser.download.b", "Unknown mime type in data URI" + mimeType);
      ext = "dat";
    }
    return File.createTempFile(time, "." + ext, dir);
  }

  /**
   * Prefixes the guessed name with HH-mm-ss-; names ending in .bin or .php are treated as images,
   * whose stem and extension come from the decoded URL, else .jpg is forced.
   */
  public static String guessDownloadFileName(String url) {
    String result;
    Date date = new Date();
    String time = new SimpleDateFormat("HH-mm-ss-").format(date);
    String str = URLUtil.guessFileName(url, null, null);
    String[] ua_array = new String[]{".bin", ".php"};
    int k = 0;
    while (k < 2) {
      if (str.endsWith(ua_array[k])) {
        break;
      }
      k++;
    }
    // k reaches 2 only when neither suffix matched, e.g. report.pdf becomes 14-03-05-report.pdf.
    if (k == 2) {
      return time + str;
    }
    String decode_url = Uri.decode(url);
    String image_ext = null;
    int index = -1;
    // The first extension in this order that appears anywhere in the URL wins, at its last
    // occurrence, so a URL holding both .jpg and .png uses .jpg.
    String[] exts = new String[]{".jpg", ".jpeg", ".gif", ".png", ".bmp"};
    for (String ext : exts) {
      index = decode_url.lastIndexOf(ext);
      if (index != -1) {
        image_ext = ext;
        break;
      }
    }
    String head = null;
    // head is the text between the last slash before the extension and the extension; for
    // .../photos/cat.png/view.php it is cat.
    if (!(index == -1 || image_ext == null)) {
      String real = decode_url.substring(0, index);
      int m = real.lastIndexOf("/");
      if (m != -1) {
        head = decode_url.substring(m + 1, index);
      }
    }
    // With no usable head, the matched .bin or .php suffix is cut off and .jpg appended, so
    // get.php becomes HH-mm-ss-get.jpg.
    if (head == null || head.length() <= 0) {
      result = time + str.substring(0, str.lastIndexOf(ua_array[k])) + ".jpg";
    } else if (image_ext == null || image_ext.length() <= 0) {
      result = time + str.substring(0, str.lastIndexOf(ua_array[k])) + ".jpg";
    } else {
      result = KeyFormatter.buildFileName(head, time, image_ext);
    }
    return result;
  }

  /**
   * Returns true when the permission still has to be requested: checkSelfPermission returns 0 for
   * granted, so any other result means missing. The check runs below API 30 or when
   * userProviderIsMain is false; otherwise false is returned.
   */
  public static boolean needsWriteStoragePermission(Context context) {
    boolean userProviderIsMain =
        TextUtils.equals(PrefsHolder.getDefaultDownloadPath(), PrefsHolder.getDefaultDownloadPath());
    if (Build.VERSION.SDK_INT < 30 || !userProviderIsMain) {
      return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0;
    }
    return false;
  }

  public static void downloadWithPermissionCheck(ChromeActivity activity,
      String cookie,
      String url,
      String fileName,
      String userAgent,
      String contentDisposition,
      String mimeType,
      boolean downloadFlag,
      long contentLength,
      String explicitDownloader) {
    // Activities that cannot take a permission request, or already hold the permission, go
    // straight to the dialog with downloadFlag passed as false.
    if (!(activity instanceof PermissionRequester) || !needsWriteStoragePermission(activity)) {
      showDownloadDialog(activity, cookie, url, fileName, userAgent, contentDisposition, mimeType, contentLength, explicitDownloader, false);
    } else {
      // DownloadWithPermission receives every argument, including downloadFlag, as the callback
      // for the permission request.
      PermissionUtils.requestPermissions(activity,
          activity.getPermissionDelegate(),
          new DownloadWithPermission(activity, cookie, url, fileName, userAgent, contentDisposition, mimeType, downloadFlag, contentLength, explicitDownloader),
          "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }

  public static void showDownloadDialog(Activity activity, String cookie, String url, String fileName, String userAgent, String contentDisposition, String mimeType, long contentLength, String explicitDownloader, boolean downloadFlag) {
    // Below API 23 there are no runtime permissions, so only later versions still lacking the
    // permission fall through to the toast at the end.
    if (Build.VERSION.SDK_INT <= 22 || !needsWriteStoragePermission(activity)) {
      String state = Environment.getExternalStorageState();
      // Downloads need mounted external storage; a shared state gets its own message, any other
      // state a message naming the file, and the method stops after that dialog.
      if (!state.equals("mounted")) {
        String msg;
        int title;
        if (state.equals("shared")) {
          msg = activity.getString(2131820919);
          title = 2131820920;
        } else {
          msg = activity.getString(2131820903, fileName);
          title = 2131820904;
        }
        DialogHelper.DialogHelperBuilder builder2 = new DialogHelper.DialogHelperBuilder(activity);
        builder2.setTitleRes(title);
        ((AlertController.AlertParams) builder2.params).mMessage = msg;
        builder2.setPositiveButton(2131820794, null);
        builder2.show();
        return;
      }
      ParsedUrl parsedUrl;
      try {
        parsedUrl = new ParsedUrl(url);
        String spec = parsedUrl.spec;
        char[] replace = spec.toCharArray();
        int length = replace.length;
        int i = 0;
        boolean hasErrorChar = false;
        while (true) {
          if (i >= length) {
            break;
          }
          char ch = replace[i];
          if (ch == '[' || ch == ']') {
            hasErrorChar = true;
            break;
          }
          i++;
        }
        // Percent-encode square brackets in the spec.
        if (hasErrorChar) {
          // Integer.toHexString gives lowercase hex, so [ becomes %5b and ] becomes %5d.
          StringBuilder temp = new StringBuilder("");
          for (char ch : replace) {
            if (ch == '[' || ch == ']') {
              temp.append('%').append(Integer.toHexString(ch));
            } else {
              temp.append(ch);
            }
          }
          spec = temp.toString();
        }
        parsedUrl.spec = spec;
      } catch (Exception e) {
        // A URL that ParsedUrl rejects ends the call silently; it is logged only when debug
        // logging is on.
        if (LogUtils.debugEnabled) {
          LogUtils.debug("com.miui.org.chromium.chrome.browser.download.b", "Exception trying to parse url:" + url);
        }
        return;
      }

      Uri.parse(parsedUrl.toString());
      fileName.endsWith(".apk");
      TextUtils.equals(mimeType, "application/vnd.android.package-archive");
      // Without an explicit downloader, the user confirms in DownloadDialogFragment, which gets
      // the default folder, name, URL, size and MIME type through its arguments.
      if (TextUtils.isEmpty(explicitDownloader)) {
        String defaultDirectory = PrefsHolder.getDefaultDownloadPath();
        DownloadDialogFragment fragment = new DownloadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_EXTRA_DIRECTORY", defaultDirectory);
        bundle.putString("INTENT_EXTRA_FILENAME", fileName);
        bundle.putString("INTENT_EXTRA_DOWNLOAD_URL", url);
        bundle.putLong("INTENT_EXTRA_CONTENT_LENGTH", contentLength);
        bundle.putString("INTENT_EXTRA_MINETYPE", mimeType);
        fragment.setArguments(bundle);
        fragment.callback = new DownloadStarter(downloadFlag, activity, parsedUrl, url, userAgent, contentDisposition, mimeType, cookie, contentLength);
        // The dialog is skipped when the activity is null, destroyed or finishing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
          fragment.show(activity.getFragmentManager(), "dldialog");
        }
        return;
      }
      CookieManager.getInstance().getCookie(url);
      // With an explicit downloader, the dialog is bypassed and the raw url, not the cleaned
      // parsedUrl, goes to BrowserDownloadManager.
      BrowserDownloadManager.getInstance().startDownload(activity, url, userAgent, mimeType, cookie, explicitDownloader, fileName, "");
    } else {
      AppToast.makeText(activity, 2131821520, 1).show();
    }
  }

  /**
   * Registers the written file as a completed download with desc as its description. On
   * IOException it logs and still returns file, which is null only when the failure came before
   * the temp file existed.
   */
  public static File saveDataUrlToDownloads(Context context, String url, String desc) {
    File file = null;
    FileOutputStream outStream = null;
    try {
      DataUrl dataUrl = new DataUrl(url);
      file = createDataUrlTempFile(dataUrl);
      outStream = new FileOutputStream(file);
      outStream.write(dataUrl.data);
      ((DownloadManager) context.getSystemService("download")).addCompletedDownload(file.getName(), desc, false, dataUrl.mimeType, file.getAbsolutePath(), dataUrl.data.length, true);
      try {
        outStream.close();
      } catch (IOException e) {
      }
    } catch (IOException e2) {
      LogUtils.debug("com.miui.org.chromium.chrome.browser.download.b", "Could not save data URL");
      if (outStream != null) {
        try {
          outStream.close();
        } catch (IOException e3) {
        }
      }
    } catch (Throwable th) {
      if (outStream != null) {
        try {
          outStream.close();
        } catch (IOException e4) {
        }
      }
      // Anything other than IOException is rethrown once the stream is closed.
      throw th;
    }
    return file;
  }
}
