/*
 * Start, stop and clear contract, with queries for running, finished and cancelled state.
 */
package unnamed;

public abstract interface Playback {
    public abstract void clear();
    public abstract boolean isCancelled();
    public abstract boolean isFinished();
    public abstract boolean isRunning();
    public abstract void start();
    public abstract void stop();
}
