/*
 * Adapts a Runnable to a coroutine scheduler Task, passing its submission time and task context to
 * the superclass.
 */
package unnamed;

import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public final class RunnableTask extends Task {
    public final Runnable block;

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Runs in finally, so the context is told the task ended even when block throws.
            this.taskContext.afterTask();
        }
    }

    @Override
    public final String toString() {
        // Produces text such as Task[Worker@1b6d3586, 1200, ctx]: the block's simple class name
        // and hex identity, then the submission time and the context.
        StringBuilder builder = StringBuilderFactory.newBuilder("Task[");
        builder.append(CommonHelper.getClassSimpleName(this.block));
        builder.append('@');
        builder.append(CommonHelper.hexIdentityAddress(this.block));
        builder.append(", ");
        builder.append(this.submissionTime);
        builder.append(", ");
        builder.append(this.taskContext);
        builder.append(']');
        return builder.toString();
    }

    public RunnableTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = runnable;
    }
}
