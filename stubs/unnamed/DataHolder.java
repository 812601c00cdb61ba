package unnamed;

/**
 * Stands in for the measurement library's holder of a delayed store write (not served): the store
 * written to and the task still pending, which DelayedClearTask clears when it has run.
 */
public final class DataHolder {
    public Object store;
    public Runnable pending;
}
