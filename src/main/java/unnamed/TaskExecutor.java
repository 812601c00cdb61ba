package unnamed;

/**
 * A consent entry: an id that privacy reports are sent for (get), which runOnThread makes sure
 * of before running work, and which post and submit drop before running it.
 */
public abstract interface TaskExecutor extends IdProvider {
    public abstract void shutdown();

    public abstract boolean isMainThread();

    public abstract void runOnThread(Runnable runnable, Runnable runnable2);

    public abstract void post(Runnable runnable, Callback listener);

    public abstract String get();

    public abstract void submit(Runnable job, Callback listener);
}
