/*
 * Base for locale-specific data sets that are downloaded and versioned. Subclasses name the data
 * set and supply the check URL, the update key and the update logic. This class keeps the version,
 * hash and last update time in the "VersionableDataInfo" shared preferences, keyed by file name
 * plus locale tag. It also lays out directories under the app's files dir, decides when an update
 * check is due, and deletes older versions' directories on a low-priority thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public abstract class VersionedDataStore {

    public static final int FLAG_NONE = 0;

    /**
     * Works depth-first: children are deleted before their directory, since File.delete fails on a
     * non-empty directory. A null or missing path does nothing, and failed deletes are ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (!fileOrDirectory.exists()) {
                return;
            }
        } else {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] listFiles = fileOrDirectory.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File file : listFiles) {
                    deleteRecursively(file);
                }
            }
            fileOrDirectory.delete();
        }
    }

    public final void cleanOldCache(final Context context) {
        try {
            File dataDir = getDataDir(context, "");
            if (dataDir.exists() && dataDir.isDirectory()) {
                // Keeps entries that start with the version key but not with the key for the
                // cached version, which is read again for each entry. With file name "engines",
                // locale tag "en" and cached version "7", "engines-en-6" is deleted while
                // "engines-en-7" and "other" are kept.
                File[] listFiles = dataDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        String buildFileKey = VersionedDataStore.this.toDirName(VersionedDataStore.this.getCachedVersion(context));
                        if (filename.startsWith(VersionedDataStore.this.getVersionKey())) {
                            return !filename.startsWith(buildFileKey);
                        }
                        return false;
                    }
                });
                if (listFiles == null) {
                    return;
                }
                for (File file : listFiles) {
                    if (file.exists()) {
                        deleteRecursively(file);
                    }
                }
            }
        } catch (SecurityException e) {
            // Only a SecurityException is caught, and the cleanup stops after logging it.
            Logger.error("zc", "error in cleaning up cache...", e);
        }
    }

    public abstract String getAssetPrefix();

    public abstract String getFileName();

    public abstract String buildCheckUrl(Context context);

    public abstract String getLastUpdateKey();

    public final File getDataDir(Context context, String str) {
        // No separator goes between the file name and the suffix, so a suffix "-x" names the
        // sibling data/enginesx-style path data/engines-x rather than a subdirectory.
        File file = new File(context.getFilesDir(), "data/" + getFileName() + str);
        if (!file.exists()) {
            // The lock is an interned string literal, so every instance, and any other code
            // locking the same literal, shares it; exists() is checked again inside the lock
            // before creating.
            synchronized ("VersionableDataInfo") {
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
        return file;
    }

    public final File getImagesDir(Context context) {
        // Lies inside the directory that cleanOldCache scans, so it is deleted there only if its
        // name begins with the version key.
        File file = new File(context.getFilesDir(), "data/" + getFileName() + "/" + getAssetPrefix() + "-" + "images");
        if (!file.exists()) {
            synchronized ("VersionableDataInfo") {
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
        return file;
    }

    public final String getCachedVersion(Context context) {
        if (context != null) {
            // A missing key gives "". A null context gives null, unlike getString, which
            // gives "".
            return context.getSharedPreferences("VersionableDataInfo", 0).getString(getVersionKey(), "");
        }
        return null;
    }

    public final String getVersionKey() {
        // File name "engines" with locale tag "en" gives "engines-en", and toDirName("7") then
        // gives "engines-en-7".
        return getFileName() + "-" + DownloadHelper.localeTag;
    }

    public final String toDirName(String str) {
        return getVersionKey() + "-" + str;
    }

    public String getVersionHash(Context context) {
        return getString(context, getFileName() + "_version_hash");
    }

    public void setVersionHash(Context context, String str) {
        putString(context, getFileName() + "_version_hash", str);
    }

    public static String getString(Context context, String str) {
        if (context != null && str != null) {
            return context.getSharedPreferences("VersionableDataInfo", 0).getString(str, "");
        }
        return "";
    }

    public static void putString(Context context, String str, String str2) {
        // A null context or key skips the write; apply() stores the value without waiting for
        // disk.
        if (context != null && str != null) {
            context.getSharedPreferences("VersionableDataInfo", 0).edit().putString(str, str2).apply();
        }
    }

    public boolean shouldCheckUpdate(Context context) {
        long expireMillis;
        // The flag defaults to true, so on first run the last update time is reset to 0 and the
        // flag is turned off. That 0 forces a check, and because apply() updates the in-memory
        // preferences at once, the read below already sees it.
        if (context.getSharedPreferences("VersionableDataInfo", 0).getBoolean("searchengine_force_update", true)) {
            context.getSharedPreferences("VersionableDataInfo", 0).edit().putLong(getLastUpdateKey(), 0L).apply();
            context.getSharedPreferences("VersionableDataInfo", 0).edit().putBoolean("searchengine_force_update", false).apply();
        }
        long millis = TimeUnit.DAYS.toMillis(1L);
        String category = getFileName();
        if (category != null) {
            String buildKey = HomepageSettingsKey.buildKey("expireTime");
            // the configured expire time is given in hours
            long TimeUnit_HOUR_TO_MILLIE = expireMillis = AppPrefs.getLong(buildKey) * 60 * 60 * 1000;
            // A configured value of 0 or less keeps the one-day default; 6 hours gives 21,600,000
            // ms.
            if (TimeUnit_HOUR_TO_MILLIE > 0) {
                millis = expireMillis;
            }
        }
        long lastUpdateTime = context.getSharedPreferences("VersionableDataInfo", 0).getLong(getLastUpdateKey(), 0L);
        long currentTimeMillis = System.currentTimeMillis() - lastUpdateTime;
        // A check is due when more than the interval has passed, or when the stored time lies in
        // the future, as after the clock is set back.
        if (currentTimeMillis <= millis && lastUpdateTime <= System.currentTimeMillis()) {
            return false;
        }
        return true;
    }

    public boolean isValidContent(String text) {
        boolean hasText = !TextUtils.isEmpty(text);
        return hasText;
    }

    public final void persistVersion(Context context, String newLocalVersion) {
        Logger.info("zc", "persistLocalVersion, " + "getVersionKey: " + getVersionKey() + ", newId: " + newLocalVersion);
        // Written under the same key that getCachedVersion reads, so cleanOldCache then keeps this
        // version's directories.
        context.getSharedPreferences("VersionableDataInfo", 0).edit().putString(getVersionKey(), newLocalVersion).apply();
    }

    public abstract boolean updateData(Context context, String str);

    /** Downloads the data from buildCheckUrl; a reply other than 2xx throws. */
    public String fetch(Context context) throws IOException {
        return HttpClient.execute(new SignedRequest.Builder(buildCheckUrl(context)).build(), false);
    }

    public final void cleanupAfterUpdate(final Context context) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                cleanOldCache(context);
            }
        });
        // Priority 1 is Thread.MIN_PRIORITY; the method returns without waiting for the cleanup.
        thread.setPriority(1);
        thread.start();
    }
}
