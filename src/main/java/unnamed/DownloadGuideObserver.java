/*
 * Reloads the download guide's sites when its data set changes. onChanged hands the reload to the
 * main thread, so loadSites() runs there whichever thread reports the change.
 */
package unnamed;

import android.database.DataSetObserver;

import miui.globalbrowser.homepage.DownloadGuideView;

/**
 * Reloads the sites of the home page's download guide when the quick links change.
 */
public final class DownloadGuideObserver extends DataSetObserver {
    /**
     * Guide whose sites are reloaded; it is held strongly for as long as the observer is
     * registered.
     */
    public final DownloadGuideView view;

    public DownloadGuideObserver(DownloadGuideView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.loadSites();
            }
        });
    }
}
