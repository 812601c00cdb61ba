package unnamed;

/**
 * A {@link Runnable}-like action whose {@code run} method may throw a checked exception.
 */
public interface ThrowingRunnable {
    void run() throws Exception;
}
