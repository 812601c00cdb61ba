/*
 * Subclasses implement onResult to receive the outcome of the started activity.
 */
package unnamed;

import android.content.Intent;

/**
 * Waits for the result of an activity started for a page (request code 4 of the main window);
 * the window hands it the result, or null with code 0 when it closes first.
 */
public abstract class ActivityResultDelegate {
    /** Set once the result was delivered. */
    public boolean finished;

    /**
     * Arguments are the result's data and code. They are null and 0 when the window closed before
     * a result came.
     */
    public abstract void onResult(Intent data, int resultCode);
}
