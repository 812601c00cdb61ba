/*
 * Bundles the repository and dispatcher passed in at construction with a private CommonHelper used
 * as its clock, and a start time that detach resets to zero.
 */
package unnamed;

/**
 * The logic behind a PresenterHolder: the repository and dispatcher it works with, the clock that
 * times it, and when it was last started.
 */
public class Presenter {
    public final Repository repository;
    public final Dispatcher dispatcher;
    /** Wall-clock time of the last start in epoch milliseconds; 0 before it and after detach. */
    public long startTime;
    /**
     * Created per presenter, so each instance owns the clock that getHelper returns.
     */
    private final CommonHelper clock = new CommonHelper();

    public Presenter(Repository repository, Dispatcher dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    /** The clock that times the presenter. */
    public CommonHelper getHelper() {
        return clock;
    }

    /** The holder was detached: the start is forgotten. */
    public void detach() {
        startTime = 0;
    }
}
