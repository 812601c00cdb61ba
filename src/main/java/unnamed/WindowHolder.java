/*
 * Holds one Window reference that cannot be reassigned.
 */
package unnamed;

import android.view.Window;

public final class WindowHolder {

    public final Window window;

    public WindowHolder(Window window) {
        this.window = window;
    }
}
