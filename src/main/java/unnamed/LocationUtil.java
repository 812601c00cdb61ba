/*
 * Keeps one process-wide location holder, created lazily by getInstance, which keeps only the
 * application context so no activity is held. A non-null listener marks that updates are currently
 * requested. stopUpdates unregisters that listener from the system LocationManager and clears the
 * field, so a later request must register again.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The device location as the suggestion code asks for it, on a thread of its own (see
 * LocationHandler): the last location reported stays in location. One instance per process.
 */
public final class LocationUtil {
    private static LocationUtil instance;

    public final Context context;
    public HandlerThread thread;
    public Handler handler;
    /** The last location reported, or null. */
    public volatile Location location;
    /** Receives the updates while they are asked for. */
    public LocationListener listener;

    private LocationUtil(Context context) {
        // The application context lives as long as the process, so the shared instance never holds
        // the caller's activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads asking at once cannot create two instances; the context passed
     * on any later call is ignored.
     */
    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    /** Stops the updates; the next request asks again. */
    public synchronized void stopUpdates() {
        if (listener != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.removeUpdates(listener);
            listener = null;
        }
    }
}
