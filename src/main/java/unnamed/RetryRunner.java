/*
 * Holds the application context and a main-looper handler, and runs a fixed chain of four steps
 * for an activity. execute puts the steps in a LinkedList that each step also receives, then runs
 * only the first one. Whether the later steps run depends on each step popping the next from that
 * shared list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public final class RetryRunner {
    public static RetryRunner instance;
    public final Context appContext;
    public final Handler mainHandler;
    public boolean createStarted;
    public boolean createFinished;

    public RetryRunner(Context ctx) {
        // Keeps the application context rather than the one passed in, so this object holds no
        // reference to the caller's context.
        this.appContext = ctx.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Runs the first step; each step is handed the queue so it can start the next one.
    public final void execute(BaseActivity2 activity) throws Exception {
        LinkedList<Runnable> tasks = new LinkedList<>();
        tasks.add(new PrecheckTask(this, tasks));
        tasks.add(new FlushTask(this, tasks, activity));
        tasks.add(new RequestTask(this, tasks, activity));
        tasks.add(new GuardedFlushTask(this, tasks, activity));
        // pop removes the precheck step before running it, so when that step looks at the shared
        // list, the list already starts at the flush step.
        tasks.pop().run();
    }
}
