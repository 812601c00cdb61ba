/*
 * Acts as a guard in the queue. If run before the runner's createFinished flag is set, it throws
 * IllegalStateException to whoever runs it; otherwise it does nothing.
 */
package unnamed;

import java.util.LinkedList;

/**
 * First step of RetryRunner's queue: the deferred set-up may only follow a finished onCreate of
 * BaseActivity2 (createFinished).
 */
public final class PrecheckTask extends QueuedTask {
    public PrecheckTask(RetryRunner runner, LinkedList queue) {
        super(runner, queue);
    }

    @Override
    public void runIfActive() {
        if (!runner.createFinished) {
            throw new IllegalStateException("Deferred set-up started before onCreate finished");
        }
    }
}
