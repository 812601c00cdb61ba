package unnamed;

/**
 * Stands in for the measurement library's default ServiceFlags group.
 */
public final class DefaultServiceFlags implements ServiceFlags {
}
