/*
 * A handler bound to the main looper, so its messages run on the UI thread whichever thread sends
 * them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of a tab. Message 42, queued after a page commits or the theme changes,
 * takes the tab's snapshot and saves it to disk while the tab is shown.
 */
public final class TabHandler extends Handler {
    public final Tab tab;

    public TabHandler(Tab tab) {
        super(Looper.getMainLooper());
        this.tab = tab;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored. A tab that is hidden when the message runs takes no
        // snapshot, even if the message was queued while it was shown.
        if (msg.what == 42 && !tab.isHidden) {
            tab.captureSnapshot(true);
        }
    }
}
