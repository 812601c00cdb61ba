package unnamed;

public abstract class WorkerThreadTask extends BaseTask {
    public abstract Thread getWorkerThread();

    /**
     * Passes the time and task unchanged to the shared TaskScheduler instance.
     */
    public static void postTask(long timeInMills, ScheduledTask.Callback task) {
        boolean assertionsEnabled = DebugFlags.enabled;
        TaskScheduler.instance.schedule(timeInMills, task);
    }
}
