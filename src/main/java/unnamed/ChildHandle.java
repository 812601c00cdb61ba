/*
 * Links a child job to its parent in kotlinx.coroutines job handling. When the completion handler
 * fires, the child is told its parent was cancelled. When the child is cancelled, the cause is
 * passed up through the job held by JobListener, and that job's answer is returned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.JobSupport;

public final class ChildHandle extends JobListener<JobSupport> implements ChildLink {
    public final ChildJob childJob;

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("ChildHandle[");
        builder.append(this.childJob);
        builder.append(']');
        return builder.toString();
    }

    public ChildHandle(JobSupport parent, JobSupport childJob) {
        super(parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.childJob = childJob;
    }

    @Override
    public final Object onCompleteValue(Object value) {
        // The completion value is cast to Throwable and handled as a cancellation. The result is
        // always Unit.
        onCancelled((Throwable) value);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        return this.job.childCancelled(cause);
    }

    @Override
    public final void onCancelled(Throwable cause) {
        this.childJob.parentCancelled(this.job);
    }
}
