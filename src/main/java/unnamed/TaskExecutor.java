package unnamed;

/**
 * Runs queued work and can be shut down. isShutdown reports that state.
 */
public abstract interface TaskExecutor {
    public abstract void shutdown();

    public abstract boolean isShutdown();

    public abstract void execute(Runnable runnable, Runnable runnable2);

    public abstract void post(Runnable runnable, TaskQueue.Listener listener);

    public abstract String get();

    public abstract void submit(TaskQueue.Job job, TaskQueue.Listener listener);
}
