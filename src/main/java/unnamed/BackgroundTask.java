/*
 * A Runnable that keeps a kind code and a Context and branches on the kind when run; only kind 4
 * does anything, handing the context to BackgroundTasks.checkDataUpdates.
 */
package unnamed;

import android.content.Context;

/**
 * Background step of the browser window, chosen by kind: 4, run when a window closes, checks the
 * app's downloaded data for updates (BackgroundTasks.checkDataUpdates).
 */
public class BackgroundTask implements Runnable {
    public final int kind;
    public final Context context;

    public BackgroundTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        // Any other kind makes run a no-op.
        if (kind == 4) {
            BackgroundTasks.checkDataUpdates(context);
        }
    }
}
