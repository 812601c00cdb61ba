/*
 * A single callback that gets the view an event happened on.
 */
package unnamed;

import android.view.View;

/**
 * Callback told about an event on a view.
 */
public interface ViewCallback {
    void onViewEvent(View view);
}
