package unnamed;

/**
 * Stands in for one of the measurement library's flag groups: a single boolean flag.
 */
public interface FlagSource {
    boolean get();
}
