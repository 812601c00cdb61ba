package unnamed;

/**
 * Stands in for kotlinx.coroutines' internal cancellable continuation that claims a dispatched
 * continuation; releasing it detaches it from its job.
 */
public interface PendingOperation {
    void release();
}
