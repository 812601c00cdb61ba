/*
 * Fetches the instructions file for InstructionsManager as an RxJava source. On subscribe it makes
 * sure the data directory exists, streams the URL into a sibling ".tmp" file, renames that over
 * the manager's data file, and then emits what loadInstructionsJson() returns before completing.
 * Every failure path ends in onError instead of onNext.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Downloads a newer YouTube instructions file for the InstructionsManager into its data file and
 * emits the file's text. The download goes to a temporary file first, so a failed download
 * leaves the old instructions in place. kind names the file (2: the instructions file).
 */
public final class DownloadOnSubscribe implements ObservableOnSubscribe<String> {
    public final int kind;
    public final InstructionsManager manager;
    public final String url;

    public DownloadOnSubscribe(int kind, InstructionsManager manager, String url) {
        this.kind = kind;
        this.manager = manager;
        this.url = url;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        File dir = manager.dataDir;
        // mkdirs() can fail even when nothing exists yet; the download cannot go on without the
        // directory.
        if (!dir.exists() && !dir.mkdirs()) {
            emitter.onError(new IllegalStateException("cannot create " + dir));
            return;
        }
        // Kept next to the data file so renameTo stays within one directory; a data file "x" gets
        // "x.tmp".
        File temp = new File(dir, manager.dataFile.getName() + ".tmp");
        boolean ok;
        // try-with-resources closes the stream before the rename below, so the renamed file holds
        // every written byte.
        try (FileOutputStream out = new FileOutputStream(temp)) {
            ok = HttpDownloader.download(new DownloadRequest.Builder(url).build(), out);
        }
        // A failed download or a failed rename both leave the old data file alone and remove the
        // partial temporary file.
        if (!ok || !temp.renameTo(manager.dataFile)) {
            temp.delete();
            emitter.onError(new IllegalStateException("instructions download failed: " + url));
            return;
        }
        // Reads back the freshly renamed file through the manager, so subscribers get the new
        // text.
        emitter.onNext(manager.loadInstructionsJson());
        emitter.onComplete();
    }
}
