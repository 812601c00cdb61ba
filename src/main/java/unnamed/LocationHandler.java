/*
 * Runs on the looper passed in and works on LocationUtil's location and listener fields under the
 * util's monitor. Message 0 copies the network provider's last known location and registers one
 * listener. Message 1 calls stopUpdates.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Thread of LocationUtil: message 0 takes the network provider's last location and asks it for
 * updates, message 1 stops them.
 */
public final class LocationHandler extends Handler {
    public final LocationUtil util;

    public LocationHandler(LocationUtil util, Looper looper) {
        super(looper);
        this.util = util;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stopping is not gated by the permission check below.
        if (msg.what == 1) {
            util.stopUpdates();
            return;
        }
        // Any other message code, and message 0 while neither location permission is granted, is
        // ignored.
        if (msg.what != 0 || !LocationAccess.isAllowed(util.context)) {
            return;
        }
        LocationManager manager = (LocationManager) util.context.getSystemService(Context.LOCATION_SERVICE);
        // Locking util makes the listener check and its creation one step, so repeated message 0s
        // register only once.
        synchronized (util) {
            try {
                Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // A null last location leaves the previous value in place.
                if (last != null) {
                    util.location = last;
                }
                if (util.listener == null) {
                    util.listener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            // This assignment runs outside the util lock, on this handler's
                            // looper.
                            util.location = location;
                        }
                    };
                    // Zero minimum time and distance ask for every update, and passing getLooper()
                    // delivers those updates on this handler's thread.
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, util.listener, getLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A missing permission or an unknown provider only logs a warning, and the message
                // ends there.
                Logger.warn("LocationHandler", "no location: " + e);
            }
        }
    }
}
