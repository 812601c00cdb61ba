package unnamed;

/**
 * Stands in for the Facebook SDK's package-private ViewIndexingTrigger (codeless events): the
 * shake detector SensorState keeps; only made there.
 */
public final class SensorLock {
}
