package unnamed;

/**
 * Stands in for kotlinx.coroutines' internal JobNode as older versions had it: a handler put on a
 * job's list of completion handlers, made with the job it belongs to (the served 1.8.1 JobNode takes
 * no job and has no type parameter).
 */
public abstract class JobListener<J> {
    public final J job;

    public JobListener(J job) {
        this.job = job;
    }

    /** Called with the value the job completed with. */
    public abstract Object onCompleteValue(Object value);

    /** Called with the cause when the job is cancelled or fails. */
    public abstract void onCancelled(Throwable cause);
}
