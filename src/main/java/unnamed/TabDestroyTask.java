/*
 * A Runnable wrapper around the file delete. The boolean result of delete() is ignored, so a
 * missing file causes no error.
 */
package unnamed;

/**
 * Deletes the thumbnail file of a closed tab.
 */
public final class TabDestroyTask implements Runnable {
    public final Tab tab;

    public TabDestroyTask(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        ThumbnailCaptureTask.thumbnailFile(tab).delete();
    }
}
