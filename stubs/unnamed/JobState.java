package unnamed;

/**
 * Stands in for the coroutine library's internal state of a job that has not completed
 * (Incomplete): whether it is active and the list of its completion handlers.
 */
public interface JobState {
    boolean isActive();

    ListenerList getListeners();
}
