/*
 * Each subscription locks the shared JSDownloaderDataUpdater singleton. If its cachedUrl is still
 * null, it fills that field from dataFile through Logger.readStream. It then emits the text
 * outside the lock and completes. A subscription therefore emits at most one string, and every
 * later subscriber reads the cached field instead of the file.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderDataUpdater;

import java.io.FileInputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the downloader script: the downloaded data file, read once and kept by the updater until
 * a newer file arrives. Emits nothing while there is no script.
 */
public final class JsDownloaderSource implements ObservableOnSubscribe<String> {
    public final JsDownloaderHelper helper;

    public JsDownloaderSource(JsDownloaderHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        JSDownloaderDataUpdater updater = JSDownloaderDataUpdater.getInstance();
        String script;
        // Locking the updater makes the null check and the fill one step, so two subscribers never
        // read the file at the same time.
        synchronized (updater) {
            if (updater.cachedUrl == null && updater.dataFile != null && updater.dataFile.exists()) {
                try (FileInputStream in = new FileInputStream(updater.dataFile)) {
                    // The field is assigned only after a successful read, so an exception from the
                    // read leaves it null and the next subscription tries the file again.
                    updater.cachedUrl = Logger.readStream(in);
                }
            }
            script = updater.cachedUrl;
        }
        // An empty text counts as no script, so only completion is signalled.
        if (script != null && !script.isEmpty()) {
            emitter.onNext(script);
        }
        emitter.onComplete();
    }
}
