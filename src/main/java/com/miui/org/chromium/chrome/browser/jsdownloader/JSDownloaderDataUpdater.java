/*
 * Applies a cloud config for the JS downloader, which arrives as JSON in a settings key's title.
 * update parses it on an IO thread and stores the enable flag. When the config version is newer,
 * it downloads the data file and checks it against a hash embedded in the file name; only after
 * that does it store the new version and white list and clear cachedUrl. Download, hashing and
 * deletion hold the same instance lock that downloadFile takes. Outcomes reach
 * SubscribeResultConsumer and SubscribeErrorConsumer on the main thread.
 */
package com.miui.org.chromium.chrome.browser.jsdownloader;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import miui.globalbrowser.common.annotation.KeepAll;

import unnamed.AppPrefs;
import unnamed.CloudConfigUpdater;
import unnamed.CommonHelper;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DownloadRequest;
import unnamed.HomepageSettingsKey;
import unnamed.HttpDownloader;
import com.google.gson.Gson;
import unnamed.Logger;
import io.reactivex.Observable;
import unnamed.PrefsEditorUtils;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;

public final class JSDownloaderDataUpdater implements CloudConfigUpdater {
    /**
     * Created lazily by getInstance. It is volatile so that the double-checked locking there
     * publishes a fully constructed object.
     */
    public static volatile JSDownloaderDataUpdater instance;
    /**
     * Cleared under the instance lock whenever a newly verified data file is installed.
     */
    public volatile String cachedUrl = null;
    public File dataFile;
    public File dirFile;
    public CompositeDisposable disposables = new CompositeDisposable();

    @KeepAll
    public static final class VideoDownload {
        public String downloadUrl;
        public int status;
        public int version;
        public String[] whiteList;
    }

    public JSDownloaderDataUpdater() {
        this.dirFile = new File(new StringBuilder().append(Logger.appContext.getFilesDir().getPath()).append("/data/jsdownloader").toString());
        this.dataFile = new File(this.dirFile, "download.data");
    }

    public static JSDownloaderDataUpdater getInstance() {
        if (instance == null) {
            synchronized (JSDownloaderDataUpdater.class) {
                if (instance == null) {
                    instance = new JSDownloaderDataUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the response for url straight into dataFile, truncating any earlier copy, and returns
     * the downloader's result. It returns false when mkdirs cannot create the directory or when
     * any exception occurs. The stream is closed in every case, and the caller must delete a bad
     * file itself, as update does.
     */
    public final synchronized boolean downloadFile(String url) {
        FileOutputStream fileOutputStream = null;
        try {
            if (!this.dirFile.exists()) {
                this.dirFile.mkdirs();
            }
            if (!this.dirFile.exists()) {
                return false;
            }
            fileOutputStream = new FileOutputStream(this.dataFile);
            return HttpDownloader.download(new DownloadRequest.Builder(url).build(), fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void update(HomepageSettingsKey homepageSettingsKey) {
        HomepageSettingsKey settingsKey = homepageSettingsKey;
        if (!TextUtils.isEmpty(settingsKey.title)) {
            disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // Runs on an IO thread because of the subscribeOn below. Gson can return null,
                    // for example for the JSON literal null, and that case is reported as an
                    // error.
                    VideoDownload videoDownload = (VideoDownload) new Gson().fromJson(settingsKey.title, VideoDownload.class);
                    if (videoDownload != null) {
                        boolean v;
                        if (videoDownload.status == 1) {
                            v = true;
                        } else {
                            v = false;
                        }
                        // The enable flag is written for every parsed config, even when nothing is
                        // downloaded.
                        PrefsEditorUtils.putBoolean(AppPrefs.prefs, "js_downloader_config_enable", v);
                        // Example: with stored version 3, a config with version 4, status 1 and a
                        // non-empty white list triggers a download. Version 3 again, status 0 or
                        // an empty list does not.
                        if (v && videoDownload.version > AppPrefs.prefs.getInt("js_downloader_version", 0) && videoDownload.whiteList != null && videoDownload.whiteList.length > 0) {
                            JSDownloaderDataUpdater updater = JSDownloaderDataUpdater.this;
                            String downloadUrl = videoDownload.downloadUrl;
                            boolean verified = false;
                            synchronized (updater) {
                                if (updater.downloadFile(downloadUrl)) {
                                    String guessFileName = URLUtil.guessFileName(downloadUrl, null, null);
                                    if (!TextUtils.isEmpty(guessFileName) && updater.dataFile != null) {
                                        // The file name carries the leading part of the file's checksum
                                        String expectedHash = guessFileName.substring(guessFileName.indexOf('.') + 1, guessFileName.lastIndexOf('.'));
                                        String fileHash = CommonHelper.md5File(updater.dataFile);
                                        if (!TextUtils.isEmpty(fileHash)) {
                                            verified = expectedHash.equalsIgnoreCase(fileHash.substring(0, 20));
                                        }
                                    }
                                }
                                // Any download that was not verified, including a failed one, is
                                // deleted here.
                                if (!(verified || updater.dataFile == null)) {
                                    updater.dataFile.delete();
                                }
                            }
                            // Version and white list are stored only after verification, so a
                            // rejected file is fetched again the next time a config with that
                            // version arrives.
                            if (verified) {
                                int version = videoDownload.version;
                                AppPrefs.prefs.edit().putInt("js_downloader_version", version).apply();
                                HashSet<String> whiteListSet = new HashSet<>(Arrays.asList(videoDownload.whiteList));
                                AppPrefs.prefs.edit().putStringSet("js_downloader_white_list", whiteListSet).apply();
                                updater = JSDownloaderDataUpdater.this;
                                synchronized (updater) {
                                    updater.cachedUrl = null;
                                }
                                emitter.onNext(Boolean.TRUE);
                            }
                        }
                    } else {
                        emitter.onError(new Exception("videoDownload is null"));
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscribeResultConsumer(), new SubscribeErrorConsumer()));
        }
    }
}
