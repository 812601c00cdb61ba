/*
 * Base for a web view's DownloadListener that needs its activity. It keeps only a weak reference,
 * and subclasses supply the page URL through getCurrentUrl().
 */
package unnamed;

import android.app.Activity;
import android.webkit.DownloadListener;

import java.lang.ref.WeakReference;

/**
 * Download listener of a web view that belongs to an activity, held weakly so a web view kept
 * after the activity is gone does not keep it alive.
 */
public abstract class DownloadListenerBase implements DownloadListener {
    /**
     * get() returns null once the activity has been collected, so users must check it before each
     * use.
     */
    public final WeakReference<Activity> activityRef;

    public DownloadListenerBase(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** URL of the page the download starts from, or null. */
    public abstract String getCurrentUrl();
}
