/*
 * A coroutine event loop base that reports the thread given at construction as its thread.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadHolder
        extends EventLoopImplBase {

    public final Thread thread;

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
