package unnamed;

import android.content.Context;

/**
 * Background work of the app's start-up: the data that the app downloads and keeps (quick-link
 * grid, search engines; see DataObservers) is checked for updates. Each source skips the check
 * while its data is current or an update is running, so the check may be asked for often.
 */
public final class BackgroundTasks {
    /** Run by StartupRunnable in the browser window's deferred start-up. */
    public static void start() {
        checkDataUpdates(Logger.appContext);
    }

    public static void checkDataUpdates(Context context) {
        DataObservers observers = DataObservers.instance;
        if (observers.context == null) {
            observers.context = context.getApplicationContext();
        }
        observers.scheduleUpdate(observers.homepageInfo, false);
        observers.scheduleUpdate(observers.newsInfo, false);
    }
}
