/*
 * Implementations receive each change of foreground state together with the activity it concerns.
 */
package unnamed;

import android.app.Activity;

/**
 * Told through the EventBus when an activity comes to the foreground (true) or leaves it.
 */
public interface ActivityForegroundListener {
    void onForegroundChanged(Activity activity, boolean foreground);
}
