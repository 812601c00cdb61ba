package unnamed;

/**
 * Stands in for kotlinx.coroutines' ChildHandle as older versions had it, without the parent getter
 * and dispose the served 1.8.1 one adds: the parent's side of the link to a child job.
 */
public interface ChildLink {
    /** Tells the parent that the child was cancelled; true if the parent takes care of the cause. */
    boolean childCancelled(Throwable cause);
}
