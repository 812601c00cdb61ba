package unnamed;

public final class ThreadHolder
        extends EventLoopBase {

    public final Thread thread;

    /**
     * Wraps an existing thread; it does not start it.
     */
    public ThreadHolder(Thread paramThread)
    {
        this.thread = paramThread;
    }

    @Override
    public final Thread getThread()
    {
        return this.thread;
    }
}
