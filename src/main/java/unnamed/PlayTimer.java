/*
 * A startTime of 0 marks no running stretch, so a second pause does nothing. For example, starting
 * at 1000 and pausing at 4000 adds 3000 ms.
 */
package unnamed;

/**
 * Play time of a video: the start of the running stretch (0 while not playing) and the time of
 * the stretches before it.
 */
public final class PlayTimer {
    public long startTime;
    public long accumulatedTime;

    /** Ends the running stretch, if any, adding it to the accumulated time. */
    public void pause() {
        if (startTime > 0) {
            accumulatedTime += System.currentTimeMillis() - startTime;
            startTime = 0;
        }
    }
}
