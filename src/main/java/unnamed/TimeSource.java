/*
 * Source of current and elapsed times, with a shared default implementation.
 */
package unnamed;

public interface TimeSource {
    public static final DefaultTimeSource DEFAULT = new DefaultTimeSource();

    public abstract long getCurrentTime();

    public abstract long getElapsedTime();
}
