/*
 * Versioned resource for the quick-link config. It checks downloaded JSON, builds the update-check
 * URL, saves accepted content under a hash-named directory and opens the newest data for the
 * provider. updateData writes the file, records the hash and then calls notifyDataChanged. That
 * method compares the current hash with the one last handled and, on a change, runs the provider's
 * forced loadQuickLinks on the worker thread. openQuickLinkData prefers the cached version's file
 * and falls back to bundled assets in fallbackVersions order.
 */
package miui.globalbrowser.homepage.provider;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonHelper;
import unnamed.DownloadHelper;
import unnamed.AppContextHolder2;
import unnamed.Logger;
import unnamed.ReloadTask;
import unnamed.StringBuilderFactory;
import unnamed.TaskRunner;
import unnamed.UpdateConfig;
import unnamed.UrlBuilder;
import unnamed.VersionedDataStore;
import unnamed.VersionedResource;

public final class QuickLinkDataSource extends VersionedResource {
    /**
     * Created eagerly. The provider reads this field directly to register itself and open data.
     */
    public static QuickLinkDataSource instance = new QuickLinkDataSource();
    /**
     * Must be a QuickLinkDataProvider, because notifyDataChanged casts it to that type.
     */
    public DataUpdateListener listener;

    public static interface DataUpdateListener {
    }

    @Override
    public final boolean isValidContent(String str) {
        boolean z = false;
        if (super.isValidContent(str)) {
            try {
                JSONArray optJSONArray = new JSONObject(str).optJSONArray("topGrids");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    z = true;
                }
                return z;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String buildCheckUrl(Context context) {
        Logger.debug("miui.globalbrowser.homepage.provider.b", "checkUpdate...");
        // The timestamp makes each check URL unique.
        String l = Long.toString(System.currentTimeMillis());
        HashMap hashMap = new HashMap();
        hashMap.put("timestamp", l);
        hashMap.put("version_code", String.valueOf(Logger.versionCode));
        hashMap.put("server_code", "100");
        hashMap.put("r", DownloadHelper.region);
        hashMap.put("l", DownloadHelper.language);
        hashMap.put("version_name", Logger.versionName);
        hashMap.put("t", AppContextHolder2.getDeviceToken());
        hashMap.put("miui_version", Build.VERSION.INCREMENTAL);
        return UrlBuilder.build(CommonHelper.gridLayoutUrl, UpdateConfig.Type.DEFAULT, hashMap);
    }

    @Override
    public final boolean shouldCheckUpdate(Context context) {
        boolean shouldCheckUpdate = super.shouldCheckUpdate(context);
        Logger.debug("miui.globalbrowser.homepage.provider.b", "shouldCheckUpdate..." + shouldCheckUpdate);
        return shouldCheckUpdate;
    }

    @Override
    public final boolean updateData(Context context, String str) {
        Logger.debug("miui.globalbrowser.homepage.provider.b", "to update...");
        FileWriter fileWriter = null;
        PrintWriter printWriter = null;
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            // Characters 8 to 23 of the MD5 hex form a 16-character hash, which serves as both the
            // version and the directory name.
            String md5Hex = str == null ? null : CommonHelper.md5Hex(str.getBytes()).subSequence(8, 24).toString();
            // The directory and file name match what openQuickLinkData builds from the cached
            // version.
            File file = new File(getDataDir(context, "/" + toDirName(md5Hex)), "quicklinks-new.json");
            fileWriter = new FileWriter(file);
            printWriter = new PrintWriter(fileWriter);
            printWriter.write(str);
            printWriter.flush();
            // PrintWriter does not throw on write errors, so checkError is what turns them into an
            // IOException. The update then returns false and no version is recorded.
            if (printWriter.checkError()) {
                throw new IOException("error writing quicklinks data");
            }
            // The version is persisted before and after the hash is switched. The new hash is
            // recorded only after the file has been flushed.
            persistVersion(context, md5Hex);
            setVersionHash(context, md5Hex);
            persistVersion(context, md5Hex);
            // Called after the hash is stored, so the listener's comparison sees the new value.
            notifyDataChanged();
            cleanupAfterUpdate(context);
            return true;
        } catch (SecurityException e) {
            Logger.error("miui.globalbrowser.homepage.provider.b", "error in update data...", e);
            return false;
        } catch (IOException e2) {
            Logger.error("miui.globalbrowser.homepage.provider.b", "error in update data...", e2);
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException unused) {
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    /**
     * Returns null when no source opens; the caller closes the returned stream.
     */
    public final ResourceStream openQuickLinkData(Context context) throws IOException {
        String str = null;
        String str2 = null;
        if (TextUtils.isEmpty(null)) {
            str = "quicklinks-new.json";
        }
        // A missing or unreadable cached file is only logged, and the bundled assets are tried
        // next.
        if (!TextUtils.isEmpty(getCachedVersion(context))) {
            File file = new File(getDataDir(context, "").getAbsolutePath() + File.separator + toDirName(getCachedVersion(context)), str);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                file.getParent();
                return new ResourceStream(fileInputStream);
            } catch (Exception e) {
                if (Logger.debugEnabled) {
                    Logger.logWarning("miui.globalbrowser.homepage.provider.b", StringBuilderFactory.create("Warning: can not open file: ").append(file.getAbsolutePath()).append(". Try to continue").toString());
                }
            }
        }
        AssetManager assets = context.getAssets();
        // Each fallback version is tried in order as prefix-version/quicklinks-new.json, and the
        // first asset that opens is returned.
        for (String str3 : VersionedResource.fallbackVersions) {
            try {
                StringBuilder create2 = StringBuilderFactory.create("");
                create2.append(getAssetPrefix());
                create2.append("-");
                create2.append(str3);
                create2.append("/");
                create2.append(str);
                str2 = create2.toString();
                try {
                    InputStream inputStream = assets.open(str2);
                    if (Logger.debugEnabled) {
                        Logger.logInfo("miui.globalbrowser.homepage.provider.b", "Load data from build in: " + str2);
                    }
                    return new ResourceStream(inputStream);
                } catch (FileNotFoundException e2) {
                    // When allowFallback is set, a second open is attempted. If it fails, the
                    // outer catch logs it and moves on to the next version.
                    if (allowFallback) {
                        StringBuilder create3 = StringBuilderFactory.create(getAssetPrefix());
                        create3.append("-");
                        create3.append(str3);
                        create3.append("/");
                        create3.append(str);
                        str2 = create3.toString();
                        InputStream inputStream = assets.open(str2);
                        if (Logger.debugEnabled) {
                            Logger.logInfo("miui.globalbrowser.homepage.provider.b", "Load data from build in: " + str2);
                        }
                        return new ResourceStream(inputStream);
                    }
                }
            } catch (Exception e3) {
                if (Logger.debugEnabled) {
                    Logger.logWarning("miui.globalbrowser.homepage.provider.b", "Warning: can not open file: " + str2 + ". Try to continue");
                }
            }
        }
        Logger.warn("miui.globalbrowser.homepage.provider.b", "Error: can not find any potential data file.");
        return null;
    }

    public final void notifyDataChanged() {
        Logger.debug("miui.globalbrowser.homepage.provider.b", "server data update, to notify ui...");
        DataUpdateListener dataUpdateListener = this.listener;
        if (dataUpdateListener != null) {
            QuickLinkDataProvider quickLinkDataProvider = (QuickLinkDataProvider) dataUpdateListener;
            // The hash is saved before reloading, so repeated calls with an unchanged hash do
            // nothing, even if that reload failed.
            String lastVersionHash = VersionedDataStore.getString(quickLinkDataProvider.appContext, "quicklink_last_version_hash");
            String versionHash = instance.getVersionHash(quickLinkDataProvider.appContext);
            if (!TextUtils.equals(lastVersionHash, versionHash)) {
                VersionedDataStore.putString(quickLinkDataProvider.appContext, "quicklink_last_version_hash", versionHash);
                Logger.debug("QuickLinksDataProvider", "onQuickLinkDataChanged...");
                boolean onWorkerThread;
                // The handler is created if needed, and the current looper is compared with it
                // under the class lock.
                synchronized (TaskRunner.class) {
                    TaskRunner.ensureHandler();
                    onWorkerThread = TaskRunner.handler.getLooper() == Looper.myLooper();
                }
                // On the worker thread the reload runs inline; otherwise a ReloadTask is posted to
                // that thread.
                if (onWorkerThread) {
                    quickLinkDataProvider.loadQuickLinks(true);
                } else {
                    TaskRunner.post(new ReloadTask(quickLinkDataProvider, true));
                }
            }
        }
    }

    @Override
    public final String getFileName() {
        return "quicklinks-new";
    }

    @Override
    public final String getLastUpdateKey() {
        return "quicklink_last_update_time";
    }

    @Override
    public final String getAssetPrefix() {
        return "quicklinksv6x-new";
    }

    @Override
    public final String getVersionHash(Context context) {
        // Kept under a separate key from "quicklink_last_version_hash", which records the hash the
        // provider last handled.
        return VersionedDataStore.getString(context, "quicklink_version_hash");
    }

    @Override
    public final void setVersionHash(Context context, String str) {
        VersionedDataStore.putString(context, "quicklink_version_hash", str);
    }
}
