package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the parts of Play services' GmsClientSupervisor that the served basement keeps
 * protected: Request2, the description of a service its shared connections bind to.
 */
public final class ServiceSupervisor {
    private ServiceSupervisor() {
    }

    /** A service to bind: the intent action and package that find it, and the bind flags. */
    public static final class Request2 {
        public final String action;
        public final String packageName;
        public final int flags;

        public Request2(String action, String packageName, int flags) {
            this.action = action;
            this.packageName = packageName;
            this.flags = flags;
        }

        public Intent buildIntent(Context context) {
            return new Intent(action).setPackage(packageName);
        }

        @Override
        public String toString() {
            return action + " in " + packageName;
        }
    }
}
