/*
 * Saves the bitmap as a PNG at the tab's thumbnail path, logging rather than throwing on an I/O
 * error.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a copy of a tab's snapshot to its thumbnail file, so that the tab overview can show it
 * after a restart (TabRestoreTask reads it back, TabDestroyTask deletes it).
 */
public final class ThumbnailCaptureTask implements Runnable {
    public final Tab tab;
    public final Bitmap bitmap;

    public ThumbnailCaptureTask(Tab tab, Bitmap bitmap) {
        this.tab = tab;
        this.bitmap = bitmap;
    }

    /** The thumbnail file of a tab: its thumbnailKey under the app's cache directory. */
    public static File thumbnailFile(Tab tab) {
        // For a thumbnailKey of 42, the file is thumbnails/42.png inside the cache directory.
        return new File(new File(tab.activity.getCacheDir(), "thumbnails"), tab.thumbnailKey + ".png");
    }

    @Override
    public void run() {
        File file = thumbnailFile(tab);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.warn("Tab", "Save thumbnail failed: " + e);
        } finally {
            // The task owns the bitmap: the caller must not use it after handing it over, since it
            // is recycled here even after a failed write.
            bitmap.recycle();
        }
    }
}
