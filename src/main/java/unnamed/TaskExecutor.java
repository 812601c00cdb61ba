package unnamed;

/**
 * Runs queued work and can be shut down.
 */
public abstract interface TaskExecutor {
    public abstract void shutdown();

    public abstract boolean isMainThread();

    public abstract void runOnThread(Runnable runnable, Runnable runnable2);

    public abstract void post(Runnable runnable, Callback listener);

    public abstract String get();

    public abstract void submit(Runnable job, Callback listener);
}
