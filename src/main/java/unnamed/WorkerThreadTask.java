package unnamed;

import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.EventLoopImplBase;

public abstract class WorkerThreadTask extends EventLoop {
    public abstract Thread getWorkerThread();

    /**
     * Passes the time and task unchanged to the shared DefaultExecutor instance.
     */
    public static void postTask(long timeInMills, EventLoopImplBase.DelayedTask task) {
        boolean assertionsEnabled = DebugKt.getASSERTIONS_ENABLED();
        DefaultExecutor.INSTANCE.schedule(timeInMills, task);
    }
}
