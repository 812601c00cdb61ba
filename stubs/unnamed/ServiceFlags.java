package unnamed;

/**
 * Stands in for one of the measurement library's flag groups, of which nothing is read here.
 */
public interface ServiceFlags {
}
