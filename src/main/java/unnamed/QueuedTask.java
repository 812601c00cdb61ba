/*
 * Runnable base that runs the subclass's work and then posts the head of the shared queue to the
 * runner's main handler, chaining the steps one post at a time.
 */
package unnamed;

import java.util.LinkedList;

/**
 * A step of RetryRunner's set-up queue. After its work it posts the next step to the main thread,
 * so input and drawing go on between the steps.
 */
public abstract class QueuedTask implements Runnable {
    public final RetryRunner runner;
    public final LinkedList<Runnable> queue;

    public QueuedTask(RetryRunner runner, LinkedList queue) {
        this.runner = runner;
        this.queue = queue;
    }

    @Override
    public final void run() {
        runIfActive();
        // The queue is popped only after the work, so a step can still add steps; an empty queue
        // ends the chain.
        if (!queue.isEmpty()) {
            runner.mainHandler.post(queue.pop());
        }
    }

    /** The step's work; steps bound to an activity skip it once the activity is destroyed. */
    public abstract void runIfActive();
}
