/*
 * Loads a tab's saved thumbnail file and gives it to the tab as its snapshot, but only if the tab
 * has none when decoding ends; a bitmap that loses that check is recycled. A missing file or a
 * failed decode leaves the tab untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads the saved thumbnail of a restored tab as its snapshot, unless a snapshot was taken
 * meanwhile.
 */
public final class TabRestoreTask implements Runnable {
    public final Tab tab;

    public TabRestoreTask(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        File file = ThumbnailCaptureTask.thumbnailFile(tab);
        if (!file.exists()) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel and has no alpha, half the size of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // captureSnapshot draws into the snapshot it keeps.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return;
        // The check and the store happen under the tab's lock, so a snapshot stored by code
        // holding the same lock is never overwritten.
        synchronized (tab) {
            if (tab.snapshot == null) {
                tab.snapshot = bitmap;
                return;
            }
        }
        // Reached only when the tab already had a snapshot; this decoded copy is freed.
        bitmap.recycle();
    }
}
