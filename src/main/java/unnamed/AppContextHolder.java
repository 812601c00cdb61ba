/*
 * Static holder shared across the app: one Context, a list of activities that other classes fill
 * and empty, and a toolbar flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * The application context for code that has none (the one that ChromeApplication set up first in
 * Logger.appContext), the browser windows alive (kept by ActivityTracker) and whether the
 * toolbar leaves its tab count alone.
 */
public final class AppContextHolder {
    /**
     * Read from Logger.appContext when this class loads, so it holds whatever context was set
     * there by then.
     */
    public static Context context = Logger.appContext;
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public static boolean suppressTabCount;

    public static Context getContext() {
        return context;
    }
}
