/*
 * Keeps a shared list of the browser windows that have started. It listens to the application's
 * lifecycle only while that list is non-empty. Windows enter through register; onActivityDestroyed
 * removes them. Every other lifecycle callback is empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AppContextHolder.activities: a browser window registers itself once its start-up has run
 * and leaves the list when it is destroyed.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;

    /**
     * The instance is created on first call and then reused, so the same callbacks object is the
     * one registered and later unregistered.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void register(Activity activity) {
        // A window already in the list is ignored, so repeat calls neither duplicate it nor
        // register the callbacks twice.
        if (AppContextHolder.activities.contains(activity)) {
            return;
        }
        // Registers only when the list goes from empty to one entry. The callbacks are therefore
        // attached once, however many windows join.
        if (AppContextHolder.activities.isEmpty()) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
        AppContextHolder.activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove is false for activities that never registered, so their destruction changes
        // nothing. Unregistering happens only when the last tracked window leaves. For example,
        // with two windows open, closing one keeps the callbacks attached.
        if (AppContextHolder.activities.remove(activity) && AppContextHolder.activities.isEmpty()) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    /**
     * The remaining callbacks have nothing to do; the list changes only on register and on
     * destruction.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
