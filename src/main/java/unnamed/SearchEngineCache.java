/*
 * Keeps a versioned search engine JSON file on disk. buildCheckUrl describes the device and app
 * for an update check. updateData stores new data in a directory named from its hash and records
 * that hash as the version. readCache opens the file for the cached version, and the getters
 * supply names the VersionedResource base uses.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;

public final class SearchEngineCache extends VersionedResource {

    public static SearchEngineCache INSTANCE = new SearchEngineCache();

    public static boolean updating = false;

    @Override
    public final String buildCheckUrl(Context context) {
        // Parameters are the current time in milliseconds, fixed version and server codes, region,
        // language, package name and device model.
        String str = String.valueOf(System.currentTimeMillis());
        HashMap hashMap = new HashMap<>();
        hashMap.put("timestamp", str);
        hashMap.put("version_code", String.valueOf(20240226));
        hashMap.put("server_code", "100");
        hashMap.put("r", DisplayUtils.region);
        hashMap.put("l", DisplayUtils.language);
        hashMap.put("version_name", "4.12");
        hashMap.put("pkg", context.getPackageName());
        hashMap.put("model", Build.MODEL);
        // Only one regional hint is sent: the customized region when set, otherwise the carrier
        // name, and neither when both properties are empty.
        String str1 = SystemProperties.get("ro.miui.customized.region", "");
        if (!TextUtils.isEmpty(str1)) {
            hashMap.put("customizedRegion", str1);
        } else {
            str1 = SystemProperties.get("persist.sys.cota.carrier", "");
            if (!TextUtils.isEmpty(str1))
                hashMap.put("carrierName", str1);
        }
        String url = UrlBuilder.build(CommonHelper.searchEngineUrl, UpdateConfig.Type.DEFAULT, hashMap);
        String tag = SharedStrings.value;
        return url;
    }

    @Override
    public final boolean updateData(Context context, String data) {
        PrintWriter printWriter = null;
        Writer fileWriter = null;
        try {
            String hash;
            // Null or empty data returns false before any file is touched.
            if (TextUtils.isEmpty(data))
                return false;
            if (data == null) {
                hash = null;
            } else {
                // The hash is the 16 characters at offsets 8 to 23 of the MD5 hex string, so a
                // 32-character digest keeps its middle half.
                hash = CommonHelper.md5Hex(data.getBytes()).subSequence(8, 24).toString();
            }
            File file = getDataDir(context, "/" + toDirName(hash));
            File file1 = new File(file, "searchengine.json");
            fileWriter = new FileWriter(file1);
            printWriter = new PrintWriter(fileWriter);
            printWriter.write(data);
            printWriter.flush();
            // PrintWriter hides write errors, so checkError becomes an IOException that the catch
            // turns into false before any version is recorded.
            if (printWriter.checkError())
                throw new IOException("error writing search engine data");
            persistVersion(context, hash);
            setVersionHash(context, hash);
            persistVersion(context, hash);
            cleanupAfterUpdate(context);
            return true;
        } catch (SecurityException | IOException exception) {
            Logger.error("kp1", "error in update data...", exception);
            return false;
        } finally {
            if (fileWriter != null)
                try {
                    fileWriter.close();
                } catch (IOException iOException) {
                }
            if (printWriter != null)
                printWriter.close();
        }
    }

    public final ResourceStream readCache(Context context, String fileName, boolean useFallback) {
        if (TextUtils.isEmpty(fileName))
            fileName = "searchengine.json";
        // With no cached version there is nothing to open, so null is returned.
        if (TextUtils.isEmpty(getCachedVersion(context)))
            return null;
        String str = getDataDir(context, "").getAbsolutePath() + File.separator + toDirName(getCachedVersion(context));
        File file1 = new File(str, fileName);
        File file2 = file1;
        // With useFallback the versioned path is ignored, and the file is taken from the images
        // directory instead.
        if (useFallback) {
            str = getImagesDir(context).getAbsolutePath() + File.separator + fileName;
            file2 = new File(str);
        }
        // Any failure to open yields null, with a warning logged only when Logger is enabled; the
        // opened stream is not closed here, so the caller owns it.
        try {
            FileInputStream fileInputStream = new FileInputStream(file2);
            file2.getParent();
            return new ResourceStream(fileInputStream);
        } catch (Exception exception) {
            if (Logger.enabled) {
                Logger.warn("kp1", "Warning: can not open file: " + file2.getAbsolutePath());
                return null;
            }
        }
        return null;
    }

    /**
     * The file name and asset prefix are both searchengine, and the last update key names the
     * stored last update time.
     */
    @Override
    public final String getFileName() {
        return "searchengine";
    }

    @Override
    public final String getLastUpdateKey() {
        return "searchengine_last_update_time";
    }

    @Override
    public final String getAssetPrefix() {
        return "searchengine";
    }
}
