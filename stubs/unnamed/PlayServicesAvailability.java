package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stands in for Play services' GoogleApiAvailabilityLight, which looks for Play services on the
 * device. Here the sign-in stand-in (SignInClientHolder) takes their place, so they always count
 * as available.
 */
public final class PlayServicesAvailability {
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    private PlayServicesAvailability() {
    }

    /** ConnectionResult.SUCCESS (0) when Play services can be used. */
    public int checkAvailability(Context context) {
        // The context goes unread; the real check inspects the device's installed packages.
        return ConnectionResult.SUCCESS;
    }
}
