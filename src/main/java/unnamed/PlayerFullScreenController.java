/*
 * Holds the host activity and a main-thread handler. When delayedTask runs on that handler, it
 * clears the forced orientation unless host has been set to null.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen control of a video screen. The player's full-screen button forces an orientation on
 * host; delayedTask, posted a while after the screen is back in portrait, hands the orientation
 * back to the device rotation (and the user's rotation lock).
 */
public final class PlayerFullScreenController {
    public Activity host;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            // host is not final, so clearing it before a queued delayedTask runs turns the task
            // into a no-op.
            if (host != null) {
                // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
                host.setRequestedOrientation(-1);
            }
        }
    };

    public PlayerFullScreenController(Activity host) {
        this.host = host;
    }
}
