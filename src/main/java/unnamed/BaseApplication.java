/*
 * The constructor writes the static launchState, so the value exists once the Application object
 * is built, and any later instance overwrites it.
 */
package unnamed;

import android.app.Application;

/**
 * Base Application of the app. The subclass passes the process's launch state, which is kept in
 * a static field so that code without an Application reference can read it.
 */
public class BaseApplication extends Application {
    public static int launchState;

    public BaseApplication(int launchState) {
        BaseApplication.launchState = launchState;
    }
}
