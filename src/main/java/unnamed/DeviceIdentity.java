/*
 * Bare holder; instance is volatile, so a reference set on one thread is seen by the others
 * without locking.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context for device-identity lookups; ChromeApplication creates the one
 * instance and sets the context while the process starts.
 */
public final class DeviceIdentity {
    public static volatile DeviceIdentity instance;
    public Context context;
}
